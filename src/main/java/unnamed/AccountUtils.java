package unnamed;

import com.quavario.hongniang.model.Member;
import com.quavario.hongniang.model.MemberSummary;
import com.quavario.hongniang.model.User;

import java.util.regex.Pattern;

/**
 * Answers eligibility and permission questions about the signed-in member read from UserSession,
 * and checks the format of user input. The get...Code methods and getBlockReason return 0 when
 * every condition passes. Otherwise they return the number of the first failed condition in their
 * if-chain, so the order of the checks decides which code a caller sees when several fail. The
 * boolean helpers combine the same verify statuses, photo counts and credit value. Admin level and
 * role flag both derive from accRole through getRoleLevel and mapAccRoleToFlag.
 */
public class AccountUtils {
    /**
     * A letter followed by 7 to 23 letters or digits, so 8 to 24 characters in all. Because
     * matches() is used, the whole string must fit.
     */
    private static final Pattern USERNAME_PATTERN = Pattern.compile("^([a-zA-Z])([A-Za-z0-9]){7,23}");
    /**
     * An optional 0, 86 or 17951 prefix, then one of the listed leading three-digit groups, then
     * exactly eight more digits.
     */
    private static final Pattern MOBILE_PHONE_PATTERN = Pattern.compile("^(0|86|17951)?(13[0-9]|15[012356789]|17[678]|18[0-9]|14[57])[0-9]{8}$");
    /**
     * Two alternatives. The 15-digit form is a digit 1-9, seven digits, a month group, a day group
     * and three digits. The 18-digit form has a four-digit year starting 1-9 and may end in X or
     * x.
     */
    private static final Pattern ID_CARD_PATTERN = Pattern.compile("^(^[1-9]\\d{7}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{3}$)|(^[1-9]\\d{5}[1-9]\\d{3}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])((\\d{4})|\\d{3}[Xx])$)$");
    private static final Pattern URL_PATTERN = Pattern.compile("(http|https):\\/\\/[\\w\\-_]+(\\.[\\w\\-_]+)+([\\w\\-\\.,@?^=%&amp;:/~\\+#]*[\\w\\-\\@?^=%&amp;/~\\+#])?");

    public static int getAccountVerifyCode() {
        return getPublishVerifyCode(0);
    }

    // Returns 0 when allowed, otherwise the code of the first failed check
    public static int getPublishVerifyCode(int type) {
        Member member = UserSession.getMember();
        // The codes used here are 1, 2, 3 and 5. For a non-zero type only the ID check applies, so
        // such a type returns only 0 or 1.
        if(member.idVerifyStatus != 3) {
            return 1;
        } else if(member.qualificationVerifyStatus != 3 && type == 0) {
            return 2;
        } else if((member.photoLinks == null || member.photoLinks.length < 4) && type == 0) {
            return 3;
        } else if(member.profession == 0 && type == 0) {
            return 5;
        }

        return 0;
    }

    /**
     * Checks the current member against reportee in a fixed order: avatar status, at least two
     * photos, ID status, then credit below 3.0. The first failure yields 1 to 4.
     */
    public static int getBlockReason(Member reportee, String souceID) {
        int blockType = 0;

        // Sender "000000" is exempt from all checks
        if(!"000000".equals(souceID)) {
            Member rptr = UserSession.getMember();
            if(!(rptr.avatarVerifyStatus == 3)) {
                blockType = 1;
            } else if(rptr.photoLinks == null || rptr.photoLinks.length < 2) {
                blockType = 2;
            } else if(reportee.idVerifyStatus == 3 && rptr.idVerifyStatus != 3 && AccountUtils.getAdminLevel() != 1) {
                blockType = 3;
            } else if(rptr.creditValue < 3.0F) {
                blockType = 4;
            }
        }

        return blockType;
    }

    public static boolean isAvatarVerified() {
        Member rptr = UserSession.getMember();
        return rptr.avatarVerifyStatus == 3;
    }

    /**
     * Only avatar statuses 0 and 2 give codes 1 and 2. Any other status, such as 1, falls through
     * to the photo check, so status 3 is not required here.
     */
    public static int getAvatarStatusCode() {
        Member member = UserSession.getMember();
        if(member.avatarVerifyStatus == 0) {
            return 1;
        } else if(member.avatarVerifyStatus == 2) {
            return 2;
        } else if(member.photoLinks == null || member.photoLinks.length < 2) {
            return 3;
        }

        return 0;
    }

    /**
     * Requires eventAdmin and either administration type 1 or a registered city equal to cityId.
     * Here administration must be non-null whenever info is.
     */
    public static boolean hasEventAdminRights(int cityId) {
        User user = UserSession.getUser();
        if(user != null) {
            Member member = user.info;
            if(member != null) {
                return member.administration.eventAdmin && (member.administration.type == 1 || member.registeredCityId == cityId);
            }
        }

        return false;
    }

    /**
     * Returns 1 for accRole 3 or any role of 10 and above, and 0 otherwise, including when no
     * member is signed in.
     */
    public static int getAdminLevel() {
        Member member = UserSession.getMember();
        if(member == null) {
            return 0;
        }

        return member.accRole >= 10 ? 1 : getRoleLevel(member.accRole);
    }

    public static boolean hasOfficialMomentRights(int cityId) {
        User user = UserSession.getUser();
        if(user != null) {
            Member member = user.info;
            if(member != null) {
                return member.administration != null && member.administration.officalMoment && (member.administration.type == 1 || member.registeredCityId == cityId);
            }
        }

        return false;
    }

    /**
     * Always true for the viewer's own profile. Otherwise the viewer needs avatar status 3 and two
     * or more photos. viewee must be non-null.
     */
    public static boolean canViewMember(Member viewee) {
        Member viewer = UserSession.getMember();
        if(viewer != null) {
            if(viewer.memberId == viewee.memberId) {
                return true;
            } else if(viewer.avatarVerifyStatus == 3) {
                if(viewer.photoLinks != null && viewer.photoLinks.length >= 2) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Returns false only when no member is signed in, or when a viewer with ID status below 3 and
     * no admin level looks at a viewee whose status is 3.
     */
    public static boolean canViewIdentity(MemberSummary viewee) {
        Member viewer = UserSession.getMember();
        if(viewer != null) {
            if(viewer.idVerifyStatus == 3) {
                return true;
            } else if(viewer.idVerifyStatus >= 3 || AccountUtils.getAdminLevel() == 1 || viewee.idVerifyStatus != 3) {
                return true;
            }
        }

        return false;
    }

    /**
     * Gives 1 only for accRole 3. Roles of 10 and above count as admin level 1 elsewhere but still
     * give flag 0 here.
     */
    public static int getAccRoleFlag() {
        Member member = UserSession.getMember();
        return member == null ? 0 : mapAccRoleToFlag(member.accRole);
    }

    /**
     * Follows the same order as getAvatarCreditCode with a profession check added last, so code 4
     * appears only after avatar, photos and a credit of at least 1.0 all pass.
     */
    public static int getProfessionCreditCode() {
        Member member = UserSession.getMember();
        if(member.avatarVerifyStatus != 3) {
            return 1;
        } else if(member.photoLinks == null || member.photoLinks.length < 2) {
            return 2;
        } else if(member.creditValue < 1.0F) {
            return 3;
        } else if(member.profession == 0 ) {
            return 4;
        }

        return 0;
    }

    /**
     * Uses a credit floor of 3.0 instead of 1.0. For example, credit 2.5 yields 3 here but 0 from
     * getAvatarCreditCode.
     */
    public static int getPhotoCreditCode() {
        Member member = UserSession.getMember();
        if(member.avatarVerifyStatus != 3) {
            return 1;
        } else if(member.photoLinks == null || member.photoLinks.length < 2) {
            return 2;
        } else if(member.creditValue < 3.0F) {
            return 3;
        }

        return 0;
    }

    public static int getAvatarCreditCode() {
        Member member = UserSession.getMember();
        if(member.avatarVerifyStatus != 3) {
            return 1;
        } else if(member.photoLinks == null || member.photoLinks.length < 2) {
            return 2;
        } else if(member.creditValue < 1.0F) {
            return 3;
        }

        return 0;
    }

    /**
     * Expects a signed-in user, because user.info is read before any null check. Both branches
     * require three photos and a credit of at least 3.0.
     */
    public static boolean isPhotoComplete(boolean mustHaveAvatar) {
        User user = UserSession.getUser();
        Member info = user.info;
        if(info != null) {
            if(!mustHaveAvatar) {
                return info.photoLinks != null && info.photoLinks.length >= 3 && info.creditValue >= 3.0F;
            } else {
                return info.avatarVerifyStatus == 3 && info.photoLinks != null && info.photoLinks.length >= 3 && info.creditValue >= 3.0F;
            }
        }

        return false;
    }

    /**
     * A credit of 3.0 or more always passes. Below that, only senderId "000000" passes, which is
     * the same id getBlockReason exempts.
     */
    public static boolean hasSufficientCredit(String senderId) {
        Member sender = UserSession.getMember();
        if(sender.creditValue < 3.0F) {
            if("000000".equals(senderId)) {
                return true;
            } else {
                return false;
            }
        }

        return true;
    }

    public static boolean isValidMobile(String phone) {
        return MOBILE_PHONE_PATTERN.matcher(phone).matches();
    }

    public static boolean isValidIdCard(String idCard) {
        return ID_CARD_PATTERN.matcher(idCard).matches();
    }

    public static boolean isValidUsername(String username) {
        return USERNAME_PATTERN.matcher(username).matches();
    }

    public static boolean isValidUrl(String urlString) {
        String trimmed = urlString.trim();
        // Empty or whitespace-only input returns false before the pattern is tried.
        if(StringUtils.isEmpty(trimmed)) {
            return false;
        } else {
            return URL_PATTERN.matcher(urlString).matches();
        }
    }

    /**
     * Returns only 2 or 0, with 2 being the number the other checks use for too few photos.
     */
    public static int getPhotoCountCode() {
        Member member = UserSession.getMember();
        if(member.photoLinks == null || member.photoLinks.length < 2) {
            return 2;
        }

        return 0;
    }

    /**
     * The boundary belongs to tier 1: credit of exactly 5.0 returns 1, and 5.1 returns 0.
     */
    public static int getCreditTier() {
        Member member = UserSession.getMember();
        if(member.creditValue <= 5.0F) {
            return 1;
        } else  {
            return 0;
        }
    }

    /**
     * For example, role 3 gives 1, role 9 gives 0 and role 12 gives 1.
     */
    public static int getRoleLevel(int role) {
        int roleLevel = 0;
        if(role == 3 || role >= 10)
            roleLevel = 1;

        return roleLevel;
    }

    public static int mapAccRoleToFlag(int role) {
        int accFlag = 0;
        switch (role) {
            case 3:
                accFlag = 1;
                break;
        }

        return accFlag;
    }

    /**
     * Works like getFullVerifyCode without the avatar and credit steps, so the codes shift: a
     * missing profession is 3 here but 5 there.
     */
    public static int getIdVerifyCode() {
        Member member = UserSession.getMember();
        if(!(member.idVerifyStatus == 3)) {
            return 1;
        } else if(member.photoLinks == null || member.photoLinks.length < 2) {
            return 2;
        } else if(member.profession == 0) {
            return 3;
        }

        return 0;
    }

    /**
     * The strictest chain: avatar, two photos, ID, a credit of at least 5.0, then profession. For
     * example, a member passing everything except with credit 4.0 gets 4.
     */
    public static int getFullVerifyCode() {
        Member member = UserSession.getMember();
        if(member.avatarVerifyStatus != 3) {
            return 1;
        } else if(member.photoLinks == null || member.photoLinks.length < 2) {
            return 2;
        } else if(!(member.idVerifyStatus == 3)) {
            return 3;
        } else if(member.creditValue < 5.0F) {
            return 4;
        } else if(member.profession == 0) {
            return 5;
        }

        return 0;
    }
}
