/*
 * Robolectric tests of the member gates in MemberPermissions, the online parameters and sync times
 * kept by PrefsCache, and how Weather turns air quality levels into colours. setUp stores a fresh,
 * empty Member in UserSession, and each test then changes `me` directly and reads the result back
 * through the static helpers. The tests therefore rely on the session keeping that same Member
 * object rather than a copy.
 */
package unnamed;

import static org.junit.Assert.*;

import android.content.Context;

import com.quavario.hongniang.model.Member;
import com.quavario.hongniang.model.User;
import com.quavario.hongniang.model.Weather;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules of the shared layer that the jobs rest on (member gates, cached settings). */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    private Context context;
    private Member me;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // onlineParams is a static map, so it lives on from one test to the next; clearing it
        // makes every test start with nothing loaded.
        PrefsCache.onlineParams.clear();
        UserSession.init(context);
        me = new Member();
        User user = new User();
        user.info = me;
        UserSession.updateUser(user);
    }

    @Test
    public void fullVerifyCodeNamesTheFirstMissingStep() {
        // Each assignment clears one step, and the code moves to the next missing one. With
        // nothing set it gives 1; a verified avatar gives 2; two photos give 3; a verified ID
        // gives 4; credit 5 gives 5; a profession gives 0.
        assertEquals(1, MemberPermissions.getFullVerifyCode());
        me.avatarVerifyStatus = 3;
        assertEquals(2, MemberPermissions.getFullVerifyCode());
        me.photoLinks = new String[] {"a", "b"};
        assertEquals(3, MemberPermissions.getFullVerifyCode());
        me.idVerifyStatus = 3;
        assertEquals(4, MemberPermissions.getFullVerifyCode());
        me.creditValue = 5f;
        assertEquals(5, MemberPermissions.getFullVerifyCode());
        me.profession = 2;
        assertEquals(0, MemberPermissions.getFullVerifyCode());
    }

    @Test
    public void memberWithoutPhotosIsNotPhotoComplete() {
        assertFalse(MemberPermissions.isPhotoComplete(false));
        me.avatarVerifyStatus = 3;
        me.creditValue = 5f;
        // Setting the avatar status and credit is not enough: with photoLinks still null the
        // result stays false.
        assertFalse(MemberPermissions.isPhotoComplete(true));
    }

    @Test
    public void chatBlockReasons() {
        Member other = new Member();
        other.idVerifyStatus = 3;
        // With "000000" the result is 0 even though this member has nothing verified. With
        // "100002" it gives 1, then 3 once avatar and photos are set, then 4 once the other
        // member's ID is unverified, then 0 once own credit reaches 3.
        assertEquals(0, MemberPermissions.getBlockReason(other, "000000"));
        assertEquals(1, MemberPermissions.getBlockReason(other, "100002"));
        me.avatarVerifyStatus = 3;
        me.photoLinks = new String[] {"a", "b"};
        assertEquals(3, MemberPermissions.getBlockReason(other, "100002"));
        other.idVerifyStatus = 0;
        assertEquals(4, MemberPermissions.getBlockReason(other, "100002"));
        me.creditValue = 3f;
        assertEquals(0, MemberPermissions.getBlockReason(other, "100002"));
    }

    @Test
    public void onlineParamsAreReadFromTheSavedJsonOnlyWhileNoneAreLoaded() {
        assertNull(PrefsCache.getOnlineParam(context, "BGHN_VERSION"));
        PrefsCache.saveOnlineParams("{\"BGHN_VERSION\":\"2\"}", context);
        assertEquals("2", PrefsCache.getOnlineParam(context, "BGHN_VERSION"));
        PrefsCache.saveOnlineParams("{\"BGHN_VERSION\":\"3\"}", context);
        // The value loaded by the first read stays in memory, so saving "3" does not change what
        // is returned until the map is cleared.
        assertEquals("2", PrefsCache.getOnlineParam(context, "BGHN_VERSION"));
        PrefsCache.onlineParams.clear();
        assertEquals("3", PrefsCache.getOnlineParam(context, "BGHN_VERSION"));
    }

    @Test
    public void syncTimesAreKeptPerRelation() {
        PrefsCache.saveSyncTimeForAll(context, "2026-01-02T03:04:05", 7);
        PrefsCache.saveLikeSyncTime(context, "2026-02-02T00:00:00", 7);
        // The shared save fills relations 3 and 5. The like save, made later, replaces only
        // relation 4, and relation 6 gets neither, so it stays null.
        assertEquals("2026-01-02T03:04:05", PrefsCache.getLastSyncTime(7, 3, context));
        assertEquals("2026-02-02T00:00:00", PrefsCache.getLastSyncTime(7, 4, context));
        assertEquals("2026-01-02T03:04:05", PrefsCache.getLastSyncTime(7, 5, context));
        assertNull(PrefsCache.getLastSyncTime(7, 6, context));
    }

    @Test
    public void airQualityLevelsTakeTheirOwnColour() {
        Weather weather = new Weather();
        // The padded level text still maps to a colour, so the setter ignores surrounding spaces.
        // The pm10 and pm25 colours are kept in separate fields, and setting one again replaces
        // its earlier value.
        weather.setAirpm10QualityColor(" 紫 ", context);
        weather.setAirpm25QualityColor("褐红", context);
        assertEquals(Weather.AIR_QUALITY_COLOR.PURPLE, weather.air10QualityColor);
        assertEquals(Weather.AIR_QUALITY_COLOR.MAROON, weather.air25QualityColor);
        weather.setAirpm10QualityColor("褐红", context);
        assertEquals(Weather.AIR_QUALITY_COLOR.MAROON, weather.air10QualityColor);
    }
}
