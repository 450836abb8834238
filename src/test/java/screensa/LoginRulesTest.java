/*
 * Walks the login screen's pager pages and checks each refusal the app shows, as a toast or a
 * message, before the accepted input, then reads server.state to confirm what changed. Page
 * numbers follow the pager: 0 for the login form, 1 for the 2FA questions, 2 for forgot password,
 * 3 for the password change and 6 for unblock.
 */
package screensa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static screensa.LoginJobsTest.openLogin;
import static screensa.LoginJobsTest.page;
import static screensa.LoginJobsTest.passwordLogin;
import static screensa.LoginJobsTest.type;
import static screensa.LoginJobsTest.waitPage;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.forgotpassword.ForgotPasswordQuestionAdapter;

import com.rudra.mudra.R;

import in.bririlix.android.ui.activity.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import tradingserver.User;

/** The checks of the login, unblock, forgot-password and change-password pages. */
@RunWith(RobolectricTestRunner.class)
public class LoginRulesTest extends AppRun {

    /**
     * Empty user id and empty password are refused on the phone; each wrong password is refused by the server,
     * the third blocks the account; the unblock page asks for every field, then unblocks.
     */
    @Test
    public void loginRefusesEmptyFieldsAndWrongPasswordsThenUnblock() {
        LoginActivity login = openLogin();
        // Each empty field is caught by the app, with the user id checked before the password.
        passwordLogin(login, "", "x");
        waitToast("Please enter user id");
        passwordLogin(login, "DEMO01", "");
        waitToast("Please enter password");
        // The server counts failures: after the first and second wrong passwords 2 and then 1
        // attempts remain, so the third blocks the account.
        passwordLogin(login, "DEMO01", "wrong1");
        waitToast("Invalid login id or password. 2 attempt(s) left");
        passwordLogin(login, "DEMO01", "wrong2");
        waitToast("Invalid login id or password. 1 attempt(s) left");
        passwordLogin(login, "DEMO01", "wrong3");
        // String.valueOf turns a missing toast into the text "null", so startsWith can run safely
        // before any toast appears.
        until("blocked", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Your account is blocked"));
        assertTrue(server.state.users.get("DEMO01").blocked);

        view(page(login, 0), R.id.unblockUser).performClick();
        waitPage(login, 6);
        View unblock = page(login, 6);
        // Each click with one more field filled shows the next missing one: client id, then email,
        // then PAN, and only with all three does the server unblock.
        view(unblock, R.id.unblockUser).performClick();
        waitToast("Client Id is empty");
        type(unblock, R.id.clientId, "DEMO01");
        view(unblock, R.id.unblockUser).performClick();
        waitToast("Email is empty");
        type(unblock, R.id.email, "demo01@example.com");
        view(unblock, R.id.unblockUser).performClick();
        waitToast("PAN number is empty");
        type(unblock, R.id.panNumber, "ABCDE1234F");
        view(unblock, R.id.unblockUser).performClick();
        waitToast("Your account has been unblocked");
        waitPage(login, 0);
        // the page keeps its view after the jump, so its button comes back
        until("the button back", () -> unblock.findViewById(R.id.unblockUser).getVisibility() == View.VISIBLE);
        assertTrue(!server.state.users.get("DEMO01").blocked);
    }

    /** The client id's questions (email, PAN) are answered and a temporary password is mailed. */
    @Test
    public void forgotPasswordAnswersTheQuestions() {
        LoginActivity login = openLogin();
        // Forgot password opens page 2; the client id is cleared first so the empty-id refusal can
        // be checked.
        view(page(login, 0), R.id.forgotPswd).performClick();
        waitPage(login, 2);
        View forgot = page(login, 2);
        type(forgot, R.id.clientId, "");
        view(forgot, R.id.reset_pswd).performClick();
        waitToast("Please enter client id");
        type(forgot, R.id.clientId, "demo01");
        view(forgot, R.id.reset_pswd).performClick();
        RecyclerView rows = view(forgot, R.id.recyclerview);
        // The server sends two questions for this id; each row's type decides whether it gets the
        // stored email or the stored PAN.
        until("questions", () -> rows.getChildCount() == 2);
        User user = server.state.users.get("DEMO01");
        for (int i = 0; i < rows.getChildCount(); i++) {
            ForgotPasswordQuestionAdapter.QuestionViewHolder row =
                    (ForgotPasswordQuestionAdapter.QuestionViewHolder) rows.getChildViewHolder(rows.getChildAt(i));
            row.getBinding().answerField.setText(row.getBinding().getData().getType().equals("email") ? user.email : user.pan);
        }
        view(forgot, R.id.reset_pswd).performClick();
        TextView message = view(forgot, R.id.message);
        // The result appears in the page's message view rather than a toast, and the server marks
        // the user for a password reset.
        until("the result", () -> message.getText().toString().startsWith("A temporary password has been sent"));
        assertTrue(user.reset_password);
    }

    /** A password that must change is changed on the login pages; new and confirm must match. */
    @Test
    public void forcedPasswordChange() {
        LoginActivity login = openLogin();
        // This user's password must change, so a correct login lands on page 3 instead of the 2FA
        // page.
        passwordLogin(login, "DEMO02", "Temp@1234");
        waitPage(login, 3);
        View change = page(login, 3);
        type(change, R.id.input_old_password, "Temp@1234");
        type(change, R.id.input_new_password, "Fresh@2024");
        // The confirmation differs from the new password by one digit, so the change is refused.
        type(change, R.id.input_confirm_password, "Fresh@2025");
        view(change, R.id.button_change_password).performClick();
        waitToast("Password mismatched");
        type(change, R.id.input_confirm_password, "Fresh@2024");
        view(change, R.id.button_change_password).performClick();
        waitPage(login, 0);
        assertEquals("Fresh@2024", server.state.users.get("DEMO02").password);
        // Logging in with the new password now reaches page 1, which shows the server stored it.
        passwordLogin(login, "DEMO02", "Fresh@2024");
        waitPage(login, 1);
    }
}
