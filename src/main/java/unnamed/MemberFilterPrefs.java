/*
 * Saves a member search filter into PrefsCache under keys prefixed with the signed-in user's
 * member id, so each account on the device keeps its own filter. For member id 42, ageStart is
 * stored under "42filter_ageStart". Which fields get written depends on whether the save is a
 * refresh and on the user's verification status and admin level.
 */
package unnamed;

import android.content.Context;

import com.quavario.hongniang.model.MemberFilter;

public class MemberFilterPrefs
{
    /**
     * Writes null under the current user's resident key and leaves every other filter key
     * untouched.
     */
    public static void clearResidentFilter(Context context)
    {
        PrefsCache.saveString(context, UserSession.getUser().memberId + "filter_resident",
                null);
    }

    /**
     * The age, height, qualification and salary ranges are written on every call. When isRefresh
     * is false, every field is written. When it is true, the detailed fields keep their stored
     * values and only the refresh flag is raised. UserSession must hold a user, since it is read
     * for each key.
     */
    public static void saveFilter(Context context, MemberFilter filter, boolean isRefresh)
    {
        PrefsCache.saveInt(context, UserSession.getUser().memberId + "filter_ageStart",
                filter.ageStart);
        PrefsCache.saveInt(context, UserSession.getUser().memberId + "filter_ageEnd",
                filter.ageEnd);
        PrefsCache.saveInt(context, UserSession.getUser().memberId + "filter_heightStart",
                filter.heightStart);
        PrefsCache.saveInt(context, UserSession.getUser().memberId + "filter_heightEnd",
                filter.heightEnd);
        PrefsCache.saveInt(context, UserSession.getUser().memberId + "filter_qualification",
                filter.qualification);
        PrefsCache.saveInt(context, UserSession.getUser().memberId
                + "filter_salaryLevelStart", filter.salaryLevelStart);
        PrefsCache.saveInt(context, UserSession.getUser().memberId
                + "filter_salaryLevelEnd", filter.salaryLevelEnd);

        // On a full save, resident and idVerified are always written. On a refresh they are
        // written only if the user's idVerifyStatus is 3 or admin level is 1; otherwise the stored
        // values stay.
        if (UserSession.getUser().info.idVerifyStatus == 3
                || MemberPermissions.getAdminLevel() == 1 || !isRefresh)
        {
            PrefsCache.saveString(context, UserSession.getUser().memberId
                    + "filter_resident", filter.resident);
            PrefsCache.saveInt(context, UserSession.getUser().memberId
                    + "filter_idVerified", filter.idVerified);
        }

        if (!isRefresh)
        {
            PrefsCache.saveString(context, UserSession.getUser().memberId + "filter_gender",
                    filter.gender);
            PrefsCache.saveString(context, UserSession.getUser().memberId + "filter_zodiac",
                    filter.zodiac);
            PrefsCache.saveString(context, UserSession.getUser().memberId + "filter_blood",
                    filter.blood);

            PrefsCache.saveInt(context, UserSession.getUser().memberId + "filter_marriageStatus",
                    filter.marriageStatus);
            PrefsCache.saveInt(context, UserSession.getUser().memberId
                    + "filter_apartmentCondition", filter.apartmentCondition);
            PrefsCache.saveInt(context, UserSession.getUser().memberId
                    + "filter_carCondition", filter.carCondition);
            PrefsCache.saveInt(context, UserSession.getUser().memberId
                    + "filter_qualificationVerified",
                    filter.qualificationVerified);
            PrefsCache.saveInt(context, UserSession.getUser().memberId
                    + "filter_overseasExperience", filter.overseasExperience);

            PrefsCache.saveInt(context, UserSession.getUser().memberId + "filter_lastLoginTime",
                    filter.lastLoginTime);

            PrefsCache.saveInt(context, UserSession.getUser().memberId
                    + "filter_profession", filter.profession);
        }
        else
        {
            PrefsCache.saveBoolean(context, UserSession.getUser().memberId
                    + "filter_refresh", true);
        }

        // Set on every call, after all other keys, to mark that the stored filter values have
        // changed.
        PrefsCache.saveBoolean(context, UserSession.getUser().memberId
                + "filter_isUpdateData", true);
    }

}
