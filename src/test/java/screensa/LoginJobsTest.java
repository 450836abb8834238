package screensa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.config.Prefs;
import app.login.twofa.QuestionAdapter;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.rudra.mudra.R;

import in.bririlix.android.data.room.AppDataBase;
import in.bririlix.android.ui.activity.authValidation.AuthValidationActivity;
import in.bririlix.android.ui.activity.login.LoginActivity;
import in.bririlix.android.ui.activity.main.MainActivity;
import in.bririlix.android.ui.activity.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tradingserver.User;

/** From the splash through the login pages to the mPin, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest extends AppRun {

    /** The login activity the splash opens for a user who is not logged in. */
    static LoginActivity openLogin() {
        Intent next = routed(launch(SplashActivity.class, new Intent()));
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        return launch(LoginActivity.class, next);
    }

    static ViewPager pager(LoginActivity login) {
        return login.findViewById(R.id.loginPager);
    }

    static View page(LoginActivity login, int position) {
        Fragment f = login.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.loginPager + ":" + position);
        assertNotNull("page " + position, f);
        return f.requireView();
    }

    static void type(View page, int id, String text) {
        ((EditText) view(page, id)).setText(text);
    }

    static void waitPage(LoginActivity login, int position) {
        until("login page " + position, () -> pager(login).getCurrentItem() == position);
    }

    static void passwordLogin(LoginActivity login, String id, String password) {
        View page = page(login, 0);
        type(page, R.id.userId, id);
        type(page, R.id.password, password);
        view(page, R.id.login).performClick();
    }

    /** Answers every 2FA question the page lists from the user's stored answers, then submits. */
    void answerTwoFa(LoginActivity login, User user) {
        View page = page(login, 1);
        RecyclerView questions = view(page, R.id.questions);
        until("2FA questions", () -> questions.getAdapter() != null && questions.getChildCount() > 0);
        for (int i = 0; i < questions.getChildCount(); i++) {
            QuestionAdapter.QuestionViewHolder row =
                    (QuestionAdapter.QuestionViewHolder) questions.getChildViewHolder(questions.getChildAt(i));
            int id = row.binding.getQuestion().getQuestion_id();
            for (JsonElement e : user.twofa) {
                JsonObject q = e.getAsJsonObject();
                if (q.get("question_id").getAsInt() == id) row.binding.answerInput.setText(q.get("answer").getAsString());
            }
        }
        view(page, R.id.submitAnswer).performClick();
    }

    /** The splash stores the config, then opens the login screen for a user who is not logged in. */
    @Test
    public void splashStoresConfigAndOpensLogin() {
        openLogin();
        assertNotNull(AppDataBase.getInstance(org.robolectric.RuntimeEnvironment.getApplication()).getLocalDao().getConfig());
    }

    /**
     * User id and password, then the 2FA answers, finish the login (session stored), and a
     * user without an mPin sets one, twice, which opens the main screen and turns on the mPin check.
     */
    @Test
    public void passwordAndTwoFaLogInAndSetTheMPin() {
        LoginActivity login = openLogin();
        passwordLogin(login, "demo01", "Demo@1234");
        waitPage(login, 1);
        answerTwoFa(login, server.state.users.get("DEMO01"));
        Intent next = routed(login);
        assertEquals(AuthValidationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("newPinSetup", next.getStringExtra("authValidIntent"));
        assertTrue(Prefs.getBoolean("isLoggedIn"));
        assertEquals("DEMO01", Prefs.getString("login_id"));
        assertFalse(Prefs.getString("user_auth_token").isEmpty());

        AuthValidationActivity pin = launch(AuthValidationActivity.class, next);
        enterPin(pin, "123456");
        enterPin(pin, "123456");
        Intent main = started(pin);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("authMPin", Prefs.getString("authValidationType"));

        // the next start asks for that mPin
        Intent check = routed(launch(SplashActivity.class, new Intent()));
        assertEquals("pinExists", check.getStringExtra("authValidIntent"));
        AuthValidationActivity unlock = launch(AuthValidationActivity.class, check);
        enterPin(unlock, "123456");
        assertEquals(MainActivity.class.getName(), started(unlock).getComponent().getClassName());
    }

    /** Taps the digits on the mPin keypad (keys 1-9, then blank, 0, backspace). */
    public static void enterPin(AuthValidationActivity activity, String digits) {
        until("keypad", () -> activity.findViewById(R.id.keypad) != null
                && ((RecyclerView) activity.findViewById(R.id.keypad)).getChildCount() == 12);
        RecyclerView keypad = activity.findViewById(R.id.keypad);
        for (char c : digits.toCharArray()) {
            int position = c == '0' ? 10 : c - '1';
            keypad.getChildAt(position).performClick();
            until("key " + c, () -> true);
        }
    }
}
