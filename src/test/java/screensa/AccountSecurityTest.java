package screensa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static screensa.LoginJobsTest.enterPin;
import static screensa.LoginJobsTest.openLogin;
import static screensa.LoginJobsTest.page;
import static screensa.LoginJobsTest.passwordLogin;
import static screensa.LoginJobsTest.type;
import static screensa.LoginJobsTest.waitPage;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.config.Prefs;
import app.forgotpassword.ForgotPasswordQuestionAdapter;
import app.login.twofa.QuestionAdapter;
import app.profile.ProfileFragment;

import com.google.gson.JsonElement;
import com.rudra.mudra.R;

import in.bririlix.android.ui.activity.authValidation.AuthValidationActivity;
import in.bririlix.android.ui.activity.login.LoginActivity;
import in.bririlix.android.ui.activity.main.MainActivity;
import in.bririlix.android.ui.activity.main.fragment.drawer.DrawerFragment;
import in.bririlix.android.ui.activity.splash.LaunchApp;
import in.bririlix.android.ui.activity.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBiometricPrompt;

import screensb.MarketSession;

import tradingserver.User;

/** Setting and resetting the 2FA, and the mPin check at the app's start. */
@RunWith(RobolectricTestRunner.class)
public class AccountSecurityTest extends AppRun {

    /**
     * A user without 2FA answers five of the bank's questions in rows apart (four are refused) after the
     * password; the server keeps exactly those answers, and the page ends on the login page with its button back.
     */
    @Test
    public void loginWithoutTwoFaSetsItWithFiveAnswers() {
        LoginActivity login = openLogin();
        passwordLogin(login, "demo03", "Demo@1234");
        waitPage(login, 4);
        View page = page(login, 4);
        RecyclerView questions = view(page, R.id.questionRecyclerView);
        until("the questions", () -> questions.getAdapter() != null);
        // the user first reads down to the last question, so the rows are bound again on the way back
        int last = questions.getAdapter().getItemCount() - 1;
        questions.scrollToPosition(last);
        until("the last question", () -> questions.findViewHolderForAdapterPosition(last) != null);
        int[] rows = {0, 2, 3, 5, 6};
        StringBuilder typed = new StringBuilder();
        for (int i = 0; i < 5; i++) {
            if (i == 4) {
                view(page, R.id.submitAnswer).performClick();
                waitToast("Please answer any 5 questions");
                until("the button back", () -> page.findViewById(R.id.submitAnswer).getVisibility() == View.VISIBLE);
            }
            int position = rows[i];
            questions.scrollToPosition(position);
            until("question " + position, () -> questions.findViewHolderForAdapterPosition(position) != null);
            QuestionAdapter.QuestionViewHolder row = (QuestionAdapter.QuestionViewHolder) questions.findViewHolderForAdapterPosition(position);
            row.binding.answerInput.setText("answer " + position);
            typed.append(row.binding.getQuestion().getQuestion_id()).append("=answer ").append(position).append(' ');
        }
        view(page, R.id.submitAnswer).performClick();
        waitPage(login, 0);
        // the page keeps its view after the jump, so its button comes back
        until("the button back", () -> page.findViewById(R.id.submitAnswer).getVisibility() == View.VISIBLE);
        User user = server.state.users.get("DEMO03");
        assertEquals("Questions", user.twofa_type);
        StringBuilder stored = new StringBuilder();
        for (JsonElement e : user.twofa) stored.append(e.getAsJsonObject().get("question_id")).append('=').append(e.getAsJsonObject().get("answer").getAsString()).append(' ');
        assertEquals(typed.toString(), stored.toString());
        assertTrue(Prefs.getBoolean("isTwoFaEnabled"));
    }

    /** From the 2FA page, the client id and PAN reset the 2FA (a wrong PAN or no client id is refused); the button then leads back to the login. */
    @Test
    public void securityAnswersResetTheTwoFa() {
        LoginActivity login = openLogin();
        passwordLogin(login, "demo01", "Demo@1234");
        waitPage(login, 1);
        view(page(login, 1), R.id.zenbeRa).performClick();
        waitPage(login, 5);
        View page = page(login, 5);
        type(page, R.id.clientId, "demo01");
        RecyclerView rows = view(page, R.id.questions);
        until("the PAN row", () -> rows.getChildCount() == 1);
        ForgotPasswordQuestionAdapter.QuestionViewHolder row =
                (ForgotPasswordQuestionAdapter.QuestionViewHolder) rows.getChildViewHolder(rows.getChildAt(0));
        row.getBinding().answerField.setText("zzzzz9999z");
        view(page, R.id.resetTwoFa).performClick();
        waitToast("The details do not match our records");
        User user = server.state.users.get("DEMO01");
        assertEquals("Questions", user.twofa_type);
        until("the button back", () -> page.findViewById(R.id.resetTwoFa).getVisibility() == View.VISIBLE);
        type(page, R.id.clientId, "");
        view(page, R.id.resetTwoFa).performClick();
        waitToast("Client Id is empty");
        until("the button back", () -> page.findViewById(R.id.resetTwoFa).getVisibility() == View.VISIBLE);
        type(page, R.id.clientId, "demo01");
        row.getBinding().answerField.setText("abcde1234f");
        view(page, R.id.resetTwoFa).performClick();
        until("the 2FA reset", () -> user.twofa_type.isEmpty());
        until("the button back", () -> page.findViewById(R.id.resetTwoFa).getVisibility() == View.VISIBLE);
        view(page, R.id.resetTwoFa).performClick();
        waitPage(login, 0);
    }

    /** At the start, a wrong mPin is refused and its slots emptied; entered right next, it opens the main screen. */
    @Test
    public void wrongMPinIsRefused() {
        login("DEMO01");
        Prefs.putString("user_auth_token", server.state.login(server.state.users.get("DEMO01")));
        Prefs.putString("authValidationType", "authMPin");
        Prefs.putString("user_mpin", "[1, 2, 3, 4, 5, 6]");
        AuthValidationActivity unlock = launch(AuthValidationActivity.class, routed(launch(SplashActivity.class, new Intent())));
        enterPin(unlock, "654321");
        waitToast("Incorrect pin");
        assertNull(shadowOf(unlock).getNextStartedActivity());
        enterPin(unlock, "123456");
        assertEquals(MainActivity.class.getName(), started(unlock).getComponent().getClassName());
    }

    /** A confirmation that differs from the new mPin is refused and nothing is stored; confirmed right next, it is saved. */
    @Test
    public void mismatchedNewMPinIsRefused() {
        login("DEMO01");
        AuthValidationActivity setup = launch(AuthValidationActivity.class,
                new Intent().putExtra("authValidIntent", "newPinSetup"));
        enterPin(setup, "123456");
        enterPin(setup, "123457");
        waitToast("Pin mismatched");
        assertNull(shadowOf(setup).getNextStartedActivity());
        assertEquals("", Prefs.getString("user_mpin"));
        enterPin(setup, "123456");
        assertEquals(MainActivity.class.getName(), started(setup).getComponent().getClassName());
        assertEquals("[1, 2, 3, 4, 5, 6]", Prefs.getString("user_mpin"));
    }

    /** Turned while the new mPin is set, the screen keeps to setting it, and the mPin is saved. */
    @Test
    public void newMPinSetupSurvivesRotation() {
        login("DEMO01");
        ActivityController<AuthValidationActivity> setup = Robolectric.buildActivity(AuthValidationActivity.class,
                new Intent().putExtra("authValidIntent", "newPinSetup")).setup();
        LAUNCHED.add(setup);
        setup.recreate();
        enterPin(setup.get(), "123456");
        enterPin(setup.get(), "123456");
        assertEquals(MainActivity.class.getName(), started(setup.get()).getComponent().getClassName());
        assertEquals("[1, 2, 3, 4, 5, 6]", Prefs.getString("user_mpin"));
    }

    /** The profile's change-password link opens the login screen's form; the new password is saved. */
    @Test
    public void profileChangesThePassword() {
        login("DEMO01");
        User user = server.state.users.get("DEMO01");
        Prefs.putString("user_auth_token", server.state.login(user));
        MainActivity main = launch(MainActivity.class, routed(LaunchApp.launch(RuntimeEnvironment.getApplication()).get()));
        DrawerFragment drawer = shown(main, DrawerFragment.class);
        until("the drawer items", () -> ((RecyclerView) drawer.requireView().findViewById(R.id.drawerItems)).getAdapter() != null);
        RecyclerView items = MarketSession.laidOut(drawer.requireView().findViewById(R.id.drawerItems));
        MarketSession.click(items.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.titleView));
        view(shown(main, ProfileFragment.class).requireView(), R.id.change_password).performClick();
        Intent next = started(main);
        LoginActivity login = launch(LoginActivity.class, next);
        waitPage(login, 3);
        View page = page(login, 3);
        type(page, R.id.input_old_password, "Demo@1234");
        type(page, R.id.input_new_password, "Fresh@5678");
        type(page, R.id.input_confirm_password, "Fresh@5678");
        view(page, R.id.button_change_password).performClick();
        until("the form to close", login::isFinishing);
        assertEquals("Fresh@5678", user.password);
    }

    /** With biometrics on, the start waits for the prompt; a failed match opens nothing, a match the main screen. */
    @Test
    public void biometricMatchUnlocksTheApp() {
        login("DEMO01");
        Prefs.putString("user_auth_token", server.state.login(server.state.users.get("DEMO01")));
        Prefs.putBoolean("isBiometricEnable", true);
        SplashActivity splash = launch(SplashActivity.class, new Intent());
        until("the prompt", () -> ShadowBiometricPrompt.getCurrentPrompt() != null);
        ShadowBiometricPrompt.failCurrentSessionOnce();
        until("", () -> true);
        assertNull(shadowOf(splash).getNextStartedActivity());
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        assertEquals(MainActivity.class.getName(), routed(splash).getComponent().getClassName());
    }
}
