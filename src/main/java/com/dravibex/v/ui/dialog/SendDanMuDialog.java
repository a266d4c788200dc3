/*
 * A one-line input dialog for a danmaku comment. The send button trims the text, rejects empty
 * input with an error toast and keeps the dialog open. Otherwise it hands the text to the listener
 * and closes. The constructor builds and shows the window at once, so setOnDanmuClick has to be
 * called right after construction.
 */
package com.dravibex.v.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import com.dravibex.v.R;
import com.dravibex.v.ui.utils.MyToash;

/**
 * The input for one danmaku comment, at the bottom of the player; the constructor shows it.
 */
public class SendDanMuDialog extends Dialog {

    public interface onDanmuClick {
        void danmuClick(String danmuStr);
    }

    /**
     * May stay null; send then just closes the dialog after a valid entry.
     */
    private onDanmuClick onDanmuClick;

    public SendDanMuDialog(final Activity activity, int width) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_send_danmu);
        final EditText editText = findViewById(R.id.dialog_send_danmu_edit);
        findViewById(R.id.dialog_send_danmu_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed first, so input of only spaces counts as empty.
                String danmuStr = editText.getText().toString().trim();
                if (TextUtils.isEmpty(danmuStr)) {
                    MyToash.ToashError(activity, R.string.CommentListActivity_some);
                    return;
                }
                // Without a listener the text is dropped but the dialog still closes.
                if (onDanmuClick != null) {
                    onDanmuClick.danmuClick(danmuStr);
                }
                dismiss();
            }
        });
        Window window = getWindow();
        // Pinned to the bottom at the given pixel width with wrapped height.
        // SOFT_INPUT_STATE_VISIBLE asks for the keyboard to open together with the dialog.
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        show();
    }

    public void setOnDanmuClick(onDanmuClick onDanmuClick) {
        this.onDanmuClick = onDanmuClick;
    }
}
