/*
 * Shows a web page whose URL comes from the launching intent, and answers the page's file-upload
 * requests with a picker that offers image apps and camera apps. Either WebChromeClient callback
 * stores a pending ValueCallback and calls take(). take() sets imageUri and starts the picker.
 * onActivityResult then answers the stored callback once and clears it. In pay mode, leaving the
 * page sends an order check instead of finishing; initInfo or the "812" dialog then closes the
 * screen. Both the back button and the back key go through back().
 */
package com.dravibex.v.ui.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;

import com.dravibex.v.R;
import com.dravibex.v.base.BaseActivity;
import com.dravibex.v.eventbus.RefreshMine;
import com.dravibex.v.eventbus.RefreshPaySuccess;
import com.dravibex.v.net.ReaderParams;
import com.dravibex.v.ui.dialog.GetDialog;
import com.dravibex.v.ui.utils.MyToash;
import com.dravibex.v.ui.view.WebViewJS;
import com.dravibex.v.utils.LanguageUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class WebViewActivity extends BaseActivity {
    /**
     * Request code used by take() when it starts the picker, and checked by both result handlers
     * to pick out the picker's reply.
     */
    private static final int FILECHOOSER_RESULTCODE = 1;
    @BindView(R.id.activity_webview)
    public WebView mWebView;
    @BindView(R.id.public_sns_topbar_title)
    TextView public_sns_topbar_title;
    /**
     * A value of "yinsi" stops back() from opening MainActivity when the screen closes.
     */
    String flag;
    boolean isOtherBrowser;
    /**
     * Callback from onShowFileChooser; it is held until onActivityResultAboveL answers it and sets
     * it back to null.
     */
    private ValueCallback<Uri[]> mUploadCallbackAboveL;
    /**
     * Set again on each take() call; sent back when an OK result has no data, which is the case
     * where the camera wrote its photo here.
     */
    private Uri imageUri;
    /**
     * Starts false, so the first initData only copies the "isPay" extra; later calls from back()
     * send the order check.
     */
    private boolean isPay;
    /**
     * Single-URI callback stored by the openFileChooser overloads and answered in
     * onActivityResult.
     */
    private ValueCallback<Uri> mUploadMessage;
    String title;

    @Override
    public int initContentView() {
        hasTitleBar = true;
        return R.layout.activity_webview;
    }

    @Override
    public void initData() {
        // On the first call isPay is still false, so the else branch loads the extra. If the extra
        // is true, each later back() call with no web history comes here to send the check.
        if (isPay) {
            readerParams = new ReaderParams(activity);
            httpUtils.sendRequestRequestParams("/pay/check-order", readerParams.generateParamsJson(), false, responseListener);
        } else {
            isPay = intent.getBooleanExtra("isPay", false);
        }
    }

    @Override
    public void errorInfo(String extra) {
        super.errorInfo(extra);
        // Only the "812" code adds this dialog; confirming it closes the screen, and other codes
        // get just the base handling.
        if (extra.equals("812")) {
            GetDialog.IsOperation(activity, "支付失败", "查询到您未付款是否放弃支付", new GetDialog.IsOperationInterface() {
                @Override
                public void isOperation() {
                    finish();
                }
            });
        }
    }

    @Override
    public void initInfo(String result) {
        // Reached when the pay check succeeds; it posts a pay-success event and a refresh event
        // before closing.
        if (isPay) {
            EventBus.getDefault().post(new RefreshPaySuccess(true, LanguageUtil.getString(activity, R.string.PayActivity_zhifuok)));
            EventBus.getDefault().post(new RefreshMine());
            finish();
        }
    }

    @Override
    public void initView() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        // The URL is read before the external-browser branch, which also needs it.
        url = intent.getStringExtra("url");
        flag = intent.getStringExtra("flag");
        title = intent.getStringExtra("title");
        isOtherBrowser = intent.getBooleanExtra("is_otherBrowser", false);
        // Hands the URL to any app that handles ACTION_VIEW and finishes this screen.
        if (isOtherBrowser) {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri contentUrl = Uri.parse(url);
            intent.setData(contentUrl);
            startActivity(intent);
            finish();
        }
        if (title != null) {
            public_sns_topbar_title.setText(title);
        }
        // WebViewJS settings are applied before the chrome client is set and the page is loaded.
        WebViewJS.initSet(mWebView, activity);
        MyToash.Log("mWebView", url);
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                mUploadCallbackAboveL = filePathCallback;
                take();
                return true;
            }

            // These overloads carry no @Override; they all store the single-URI callback and open
            // the same picker as onShowFileChooser.
            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                mUploadMessage = uploadMsg;
                take();
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
                mUploadMessage = uploadMsg;
                take();
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                mUploadMessage = uploadMsg;
                take();
            }

        });
        mWebView.loadUrl(url);
    }

    /**
     * Web history is walked back first. With no history left, a normal page closes, while a pay
     * page sends the order check and stays open until the response closes it.
     */
    private void back() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else if (!isPay) {
            // A null flag counts as not "yinsi", so MainActivity is opened before finishing.
            if (flag == null || !flag.equals("yinsi")) {
                startActivity(new Intent(activity, MainActivity.class));
            }
            finish();
        } else {
            initData();
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        // Returns without answering when the request code differs or no callback is pending.
        if (requestCode != FILECHOOSER_RESULTCODE || mUploadCallbackAboveL == null)
            return;
        Uri[] results = null;

        if (resultCode == Activity.RESULT_OK) {

            // A null intent with RESULT_OK is taken as the camera case, so the file at imageUri is
            // returned.
            if (intent == null) {
                results = new Uri[]{imageUri};
            } else {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                // Multiple picks arrive as ClipData items. If the data string is also set, the
                // check below replaces the list with that single URI. For example, a one-item
                // ClipData plus a data string gives one URI parsed from the data string.
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }

                if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};
            }
        }

        if (results != null) {
            mUploadCallbackAboveL.onReceiveValue(results);
            mUploadCallbackAboveL = null;
        } else {
            // A cancelled or failed pick gives null; an OK result with no data stands for the photo.
            results = resultCode == Activity.RESULT_OK ? new Uri[]{imageUri} : null;
            mUploadCallbackAboveL.onReceiveValue(results);
            mUploadCallbackAboveL = null;
        }
    }

    private void take() {
        // Photos go to a "MyApp" folder inside the public Pictures directory.
        File imageStorageDir = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), "MyApp");

        if (!imageStorageDir.exists()) {
            imageStorageDir.mkdirs();
        }
        // The file name is "IMG_" plus the current millisecond count plus ".jpg", so each call
        // makes a new path.
        File file = new File(imageStorageDir + File.separator + "IMG_" + String.valueOf(System.currentTimeMillis()) + ".jpg");
        imageUri = Uri.fromFile(file);

        final List<Intent> cameraIntents = new ArrayList<Intent>();
        final Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        PackageManager packageManager = getPackageManager();
        // Builds one explicit intent per camera activity found, each told through EXTRA_OUTPUT to
        // write to imageUri.
        List<ResolveInfo> listCam = packageManager.queryIntentActivities(captureIntent, 0);
        for (ResolveInfo res : listCam) {
            String packageName = res.activityInfo.packageName;
            Intent intent = new Intent(captureIntent);
            intent.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
            intent.setPackage(packageName);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            cameraIntents.add(intent);
        }
        final Intent contentIntent = new Intent(Intent.ACTION_GET_CONTENT);
        contentIntent.addCategory(Intent.CATEGORY_OPENABLE);
        contentIntent.setType("image/*");
        // The image picker is the main choice, and the camera intents are added through
        // EXTRA_INITIAL_INTENTS as extra entries in the same chooser.
        final Intent chooserIntent = Intent.createChooser(contentIntent, "Image Chooser");
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, cameraIntents.toArray(new Parcelable[]{}));
        startActivityForResult(chooserIntent, FILECHOOSER_RESULTCODE);
    }
    private void setPermission() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == FILECHOOSER_RESULTCODE) {
            if (null == mUploadMessage && null == mUploadCallbackAboveL) return;
            // Any failure or missing data gives null; the legacy path then falls back to imageUri
            // for an OK result and passes null for a cancel or failure.
            Uri result = intent == null || resultCode != Activity.RESULT_OK ? null : intent.getData();
            // A pending multi-URI callback is served first, from the raw intent; the result
            // computed above is used only by the single-URI path.
            if (mUploadCallbackAboveL != null) {
                onActivityResultAboveL(requestCode, resultCode, intent);
            } else if (mUploadMessage != null) {
                if (result == null) {
                    mUploadMessage.onReceiveValue(resultCode == Activity.RESULT_OK ? imageUri : null);
                    mUploadMessage = null;
                } else {
                    mUploadMessage.onReceiveValue(result);
                    mUploadMessage = null;
                }
            }

        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key's down event is taken over and consumed; every other key goes to the
        // default handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
