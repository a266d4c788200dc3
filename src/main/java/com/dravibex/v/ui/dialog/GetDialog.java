/*
 * Builds five separate dialogs on a given Activity and keeps no state between calls, so each call
 * makes and shows its own window. The privacy, confirm, award and rules dialogs are platform
 * AlertDialogs. Privacy and confirm report back through the one-method OkCommit or
 * IsOperationInterface, and only from the positive button. The announcement is a PopupWindow built
 * from views made in code. It is returned so the caller can also close it.
 */
package com.dravibex.v.ui.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dravibex.v.R;
import com.dravibex.v.model.HelpLink;
import com.dravibex.v.ui.utils.ImageUtil;
import com.dravibex.v.ui.utils.MyShape;
import com.dravibex.v.utils.LanguageUtil;
import com.dravibex.v.utils.ScreenSizeUtils;

/**
 * The app's small dialogs: privacy consent, confirm, service announcement, sign-in award and
 * rules text.
 */
public class GetDialog {

    /**
     * Called when the privacy dialog's agree button is tapped; refusal never reaches it.
     */
    public interface OkCommit {
        void success();
    }

    /**
     * Called only by IsOperation's confirm button; cancel closes the dialog without calling back.
     */
    public interface IsOperationInterface {
        void isOperation();
    }

    /**
     * Privacy consent with links to the user agreement and the privacy policy. Only "agree" goes
     * on; refusing closes the screen, since nothing may start without consent.
     */
    public void PraviteDialog(final Activity activity, final OkCommit okCommit) {
        // The message is HTML: the localized body, then two anchors on their own lines. Each href
        // comes from HelpLink and each visible text is localized; Html.fromHtml turns the anchors
        // into link spans.
        String text = LanguageUtil.getString(activity, R.string.GetDialog_pravite_content)
                + "<br><a href=\"" + HelpLink.getUserPolicy(activity) + "\">" + LanguageUtil.getString(activity, R.string.GetDialog_user_agreement) + "</a>"
                + "<br><a href=\"" + HelpLink.getHelpLinkPrivacyPolicy(activity) + "\">" + LanguageUtil.getString(activity, R.string.GetDialog_privacy_policy) + "</a>";
        // Not cancelable, so back and outside touches can't close it without a choice. show() has
        // to run before the message view is looked up, because that view exists only once the
        // dialog is shown. LinkMovementMethod is what makes the link spans respond to taps.
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(LanguageUtil.getString(activity, R.string.GetDialog_pravite_title))
                .setMessage(Html.fromHtml(text))
                .setCancelable(false)
                .setPositiveButton(LanguageUtil.getString(activity, R.string.hms_confirm), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        // AlertDialog closes itself on a button tap, so the callback runs after
                        // the dialog is already going away.
                        okCommit.success();
                    }
                })
                .setNegativeButton(LanguageUtil.getString(activity, R.string.GetDialog_disagree), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        // Finishing the activity is the only thing refusal does; okCommit is not
                        // called.
                        activity.finish();
                    }
                })
                .show();
        ((TextView) dialog.findViewById(android.R.id.message)).setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Asks to confirm; only the confirm button calls back.
     */
    public static void IsOperation(Activity activity, String title, String msg, final IsOperationInterface isOperationInterface) {
        // The negative button has a null listener, so it only closes; isOperationInterface runs
        // only on confirm.
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton(LanguageUtil.getString(activity, R.string.public_sure), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        isOperationInterface.isOperation();
                    }
                })
                .setNegativeButton(LanguageUtil.getString(activity, R.string.app_cancel), null)
                .show();
    }

    /**
     * Shows the announcement in the middle of the screen and returns the popup; only its button
     * closes it.
     */
    public PopupWindow ServiceAnnouncementDialog(Activity activity, String text) {
        // dp is 8 dp in pixels, and padding is built from it. For example, 2*dp gives 16 dp of
        // padding on every side of the card.
        int dp = ImageUtil.dp2px(activity, 8);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(dp * 2, dp * 2, dp * 2, dp * 2);
        layout.setBackground(MyShape.setMyshape(dp, Color.WHITE));

        TextView titleView = new TextView(activity);
        titleView.setText(LanguageUtil.getString(activity, R.string.GetDialog_announcement));
        titleView.setTextSize(17);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setGravity(Gravity.CENTER);
        layout.addView(titleView);

        TextView contentView = new TextView(activity);
        contentView.setText(text);
        contentView.setTextSize(14);
        // Text is capped at 12 visible lines; ScrollingMovementMethod lets longer text scroll
        // inside the view instead of growing the popup.
        contentView.setMaxLines(12);
        contentView.setMovementMethod(ScrollingMovementMethod.getInstance());
        contentView.setPadding(0, dp * 2, 0, dp * 2);
        layout.addView(contentView);

        TextView sureView = new TextView(activity);
        sureView.setText(LanguageUtil.getString(activity, R.string.public_sure));
        sureView.setTextColor(Color.WHITE);
        sureView.setGravity(Gravity.CENTER);
        sureView.setPadding(0, dp, 0, dp);
        sureView.setBackground(MyShape.setMyshape(dp * 2, ContextCompat.getColor(activity, R.color.updateblue)));
        layout.addView(sureView);

        // The width is the screen width less 80 dp, so the centered popup leaves 40 dp on each
        // side. At 3x density, a 1080 px screen gives 1080 - 240 = 840 px.
        int width = ScreenSizeUtils.getInstance(activity).getScreenWidth() - ImageUtil.dp2px(activity, 80);
        // The height wraps the content. Nothing here sets outside-touch dismissal, so the listener
        // below is what closes the popup in this code.
        final PopupWindow popupWindow = new PopupWindow(layout, width, ViewGroup.LayoutParams.WRAP_CONTENT);
        sureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popupWindow reference must be final to be captured by this listener; the
                // listener is attached after the popup exists.
                popupWindow.dismiss();
            }
        });
        // Anchored to the decor view so it centers on the whole window. The activity's window must
        // already be attached when this runs.
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        return popupWindow;
    }

    /**
     * Sign-in done: shows the award text from the server.
     */
    public void SingPopwindow(Activity activity, String award) {
        // The award text is shown as passed in; the only button just closes.
        new AlertDialog.Builder(activity)
                .setTitle(LanguageUtil.getString(activity, R.string.fragment_yising))
                .setMessage(award)
                .setPositiveButton(LanguageUtil.getString(activity, R.string.public_sure), null)
                .show();
    }

    /**
     * Rules or explanation text under a title.
     */
    public void MovieTicketDialog(Activity activity, String title, String content) {
        // Title and content are shown as passed in, with one closing button and no callback.
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(content)
                .setPositiveButton(LanguageUtil.getString(activity, R.string.public_sure), null)
                .show();
    }
}
