/*
 * Holds the editable profile field views. Except for nickname, each view's tag carries the value
 * that is validated and submitted.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

class ProfileViews {

    ImageView avatarView;

    TextView nicknameView;

    TextView genderView;

    TextView birthdayView;

    TextView heightView;

    TextView residenceView;

    TextView qualificationView;

    TextView professionView;

    TextView salaryView;

}
