/*
 * Once the city list has loaded, fills the residence field with the default region and makes it
 * open the region picker.
 */
package unnamed;

class ResidenceInitListener implements CityLoadListener {

    final ProfileEditFragment fragment;

    ResidenceInitListener(ProfileEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCityListLoaded() {
        fragment.setupRegionField(fragment.views.residenceView);
    }

}
