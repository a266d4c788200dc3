package com.dravibex.v;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dravibex.v.base.BWNApplication;
import com.dravibex.v.model.BaseVideo;
import com.dravibex.v.model.VideoChapter;
import com.dravibex.v.net.HttpUtils;
import com.dravibex.v.net.ReaderParams;
import com.dravibex.v.utils.ObjectBoxUtils;
import com.dravibex.v.utils.ShareUitls;
import com.dravibex.v.utils.UserUtils;
import com.google.gson.JsonParser;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class BaseLayerTest {
    static StubServer server;

    @BeforeClass
    public static void startServer() {
        server = StubServer.start(StubServer.DEFAULT_PORT);
    }

    /** Sends a request through HttpUtils and waits for its answer: [0] data or [1] error code. */
    static String[] send(String path, ReaderParams params) throws InterruptedException {
        final String[] answer = new String[2];
        HttpUtils.getInstance(BWNApplication.applicationContext).sendRequestRequestParams(path, params.generateParamsJson(), true, new HttpUtils.ResponseListener() {
            @Override
            public void onResponse(String response) {
                answer[0] = response;
            }

            @Override
            public void onErrorResponse(String error) {
                answer[1] = error;
            }
        });
        for (int i = 0; i < 200 && answer[0] == null && answer[1] == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return answer;
    }

    @Test
    public void acceptedPrivacyBuildsTheStore() {
        BWNApplication app = BWNApplication.applicationContext;
        ShareUitls.putBoolean(app, "PraviteDialog", false);
        app.initApp();
        assertNotNull(app.boxStore);

        BaseVideo video = new BaseVideo();
        video.video_id = 7;
        video.video_name = "kept";
        ObjectBoxUtils.addData(video, BaseVideo.class);
        VideoChapter chapter = new VideoChapter(70);
        chapter.video_id = 7;
        ObjectBoxUtils.addData(chapter, VideoChapter.class);

        assertEquals("kept", ObjectBoxUtils.getBaseVideo(7).video_name);
        assertEquals(70, ObjectBoxUtils.getVideoChapterData(7).get(0).chapter_id);
    }

    @Test
    public void pushDeviceIdReachesTheServer() throws Exception {
        BWNApplication app = BWNApplication.applicationContext;
        StartTest.launch();
        String deviceId = ShareUitls.getString(app, "PUSH_TOKEN", "");
        int uid = server.userByToken(UserUtils.getToken(app)).uid;
        for (int i = 0; i < 200 && server.deviceId(uid) == null; i++) {
            Thread.sleep(25);
        }
        assertEquals(32, deviceId.length());
        assertEquals(deviceId, server.deviceId(uid));
    }

    @Test
    public void envelopeCodeDecidesTheListener() throws Exception {
        ReaderParams params = new ReaderParams(BWNApplication.applicationContext);
        params.putExtraParams("channel_id", "39");
        String[] ok = send("/video/index", params);
        assertNotNull(JsonParser.parseString(ok[0]).getAsJsonObject().get("label"));

        String[] refused = send("/user/sign", new ReaderParams(BWNApplication.applicationContext));
        assertEquals(null, refused[0]);
        assertEquals("301", refused[1]);
    }
}
