package unnamed;

import com.quavario.hongniang.model.Member;

/**
 * Permission checks on the signed-in member; AccountUtils holds the rules, these are the names
 * the other callers use.
 */
public class MemberPermissions extends AccountUtils {

    /** 1 for a VIP (role flag 1), who pays a gift's vipPrice. */
    public static int getVipStatus() {
        return getAccRoleFlag();
    }

    /** 1 for role 3 or 10 and above; 0 without a member. */
    public static int getMemberLevel() {
        Member member = UserSession.getMember();
        return member == null ? 0 : getRoleLevel(member.accRole);
    }

    /** 1: no avatar, 2: avatar refused, 3: fewer than 2 photos, 0: may send. */
    public static int getAvatarVerifyCode() {
        return getAvatarStatusCode();
    }
}
