package com.elvilin.xun.mvp.model;

import com.elvilin.framework.frame.SystemManager;
import com.elvilin.framework.system.SystemUpload;
import com.elvilin.framework.system.net.Response;
import com.elvilin.xun.AppTestCase;
import com.elvilin.xun.app.Profile;
import com.elvilin.xun.app.SharedPreferencesManager;
import com.elvilin.xun.mvp.model.bean.BeanOrder;
import com.elvilin.xun.mvp.model.bean.LoginInfo;
import com.elvilin.xun.mvp.model.bean.User;
import com.elvilin.xun.system.MyRequestCallback;
import com.elvilin.xun.utils.BeanUploadFile;
import com.elvilin.xun.utils.ImageUtils;

import org.json.JSONObject;
import org.junit.Test;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class ApiTest extends AppTestCase {

    /** What one callback was told, in order. */
    static class Result<T> extends MyRequestCallback<T> {
        /**
         * Records the callbacks in the order they ran, for example "start success complete" or
         * "start failure complete".
         */
        final StringBuilder calls = new StringBuilder();
        T entity;
        Response response;

        @Override
        public void onStart() {
            calls.append("start ");
        }

        @Override
        public void onSuccess(T entity, Response response) {
            // Passes the call on to MyRequestCallback before recording it.
            super.onSuccess(entity, response);
            calls.append("success ");
            this.entity = entity;
            this.response = response;
        }

        @Override
        public void onFailure(Response response) {
            super.onFailure(response);
            calls.append("failure ");
            this.response = response;
        }

        @Override
        public void onComplete() {
            calls.append("complete");
        }

        /**
         * The text ending with "complete" marks the request as finished, since onComplete comes
         * last in both the success and the failure order.
         */
        Result<T> await() throws InterruptedException {
            waitUntil(() -> calls.toString().endsWith("complete"));
            return this;
        }
    }

    private void logInByApi() throws Exception {
        // Each Result is created as an anonymous subclass, which keeps the type argument, here
        // User, in its generic superclass.
        Result<User> login = new Result<User>() {};
        Api.getInstance().login(this, "13900000001", "123456", login);
        // The user goes into Profile.mUser for the calls that follow, and a missing itoken fails
        // here rather than later in those calls.
        Profile.mUser = login.await().entity;
        assertNotNull(Profile.mUser.getItoken());
    }

    @Test
    public void typeOneListCarriesItsTotalInTheMetadata() throws Exception {
        logInByApi();
        Map<String, String> params = new HashMap<>();
        // Page 2 with a limit of 10 against a total of 12 leaves the remaining 2 orders, which
        // matches the asserted size and count.
        params.put("page", "2");
        params.put("limit", "10");
        Result<List<BeanOrder>> orders = new Result<List<BeanOrder>>() {};
        Api.getInstance().getWorkOrders(this, params, orders);
        orders.await();

        assertEquals("start success complete", orders.calls.toString());
        assertEquals(2, orders.entity.size());
        assertEquals("GD2026211", orders.entity.get(0).orderNum);
        assertEquals(12, new JSONObject(orders.response.mMetadata).getInt("count"));
    }

    @Test
    public void unwrappedWriteHandsOnTheServersMessage() throws Exception {
        logInByApi();
        Result<String> receipt = new Result<String>() {};
        // Order 201 can be received once. The first call succeeds with a message and no entity,
        // and the repeat fails with the server's message.
        Api.getInstance().orderReceipt(this, "201", receipt);
        receipt.await();
        assertEquals("start success complete", receipt.calls.toString());
        assertEquals("操作成功", receipt.response.mMessage);
        assertNull(receipt.entity);

        Result<String> again = new Result<String>() {};
        Api.getInstance().orderReceipt(this, "201", again);
        assertEquals("start failure complete", again.await().calls.toString());
        assertEquals("工单不存在或已接单", again.response.mMessage);
    }

    @Test
    public void smsCodeLogInGivesAToken() throws Exception {
        Result<String> send = new Result<String>() {};
        Api.getInstance().sendCode(this, "13800000001", send);
        assertEquals("start success complete", send.await().calls.toString());

        Result<LoginInfo> wrong = new Result<LoginInfo>() {};
        // Picks a code that surely differs from the one sent: 000000, unless the sent code is
        // 000000, in which case 111111.
        Api.getInstance().loginWithCode(this, "13800000001", "000000".equals(smsCode("13800000001")) ? "111111" : "000000", wrong);
        assertEquals("start failure complete", wrong.await().calls.toString());
        assertEquals("验证码错误", wrong.response.mMessage);

        Result<LoginInfo> login = new Result<LoginInfo>() {};
        Api.getInstance().loginWithCode(this, "13800000001", smsCode("13800000001"), login);
        login.await();
        assertEquals(200, login.response.mHttpCode);
        assertFalse(login.entity.getToken().isEmpty());
        assertTrue(login.entity.isIs_vip());
    }

    @Test
    public void errorCodesReachTheCallback() throws Exception {
        Result<String> first = new Result<String>() {};
        // The first send to 13800000002 succeeds. A second send straight after it fails, and the
        // server's code 605 arrives in mHttpCode.
        Api.getInstance().sendCode(this, "13800000002", first);
        first.await();
        Result<String> tooOften = new Result<String>() {};
        Api.getInstance().sendCode(this, "13800000002", tooOften);
        assertEquals("start failure complete", tooOften.await().calls.toString());
        assertEquals(605, tooOften.response.mHttpCode);

        Result<LoginInfo> device = new Result<LoginInfo>() {};
        Api.getInstance().deviceLogin(this, device);
        // checkRegist runs with the token from a device login, saved in the settings. For
        // 13811112222 it fails with 402.
        SharedPreferencesManager.getInstance().saveToken(device.await().entity.getToken());
        Result<String> registered = new Result<String>() {};
        Api.getInstance().checkRegist(this, "13811112222", registered);
        assertEquals("start failure complete", registered.await().calls.toString());
        assertEquals(402, registered.response.mHttpCode);
    }

    @Test
    public void noServerGivesFailureWithoutMessage() throws Exception {
        server.stop();
        Result<String> send = new Result<String>() {};
        Api.getInstance().sendCode(this, "13800000001", send);
        assertEquals("start failure complete", send.await().calls.toString());
        assertNull(send.response.mMessage);
    }

    @Test
    public void uploadedFileDownloadsAgain() throws Exception {
        File photo = File.createTempFile("photo", ".jpg");
        // The bytes include 0, 0xff, CR LF and "--", so any text handling or multipart change to
        // the body on the way would make the comparison fail.
        byte[] bytes = {1, 2, 3, 0, (byte) 0xff, 13, 10, 45, 45};
        Files.write(photo.toPath(), bytes);
        Result<List<BeanUploadFile>> upload = new Result<List<BeanUploadFile>>() {};
        SystemManager.getInstance().getSystem(SystemUpload.class).uploadFile(this,
                Profile.URL_FILE_SERVER + "/uploadFile", Collections.singletonList(photo.getPath()), upload);
        upload.await();
        assertEquals(1, upload.entity.size());

        // ImageUtils.getUpLoadStr turns the upload answer into the file id that download is given.
        String id = ImageUtils.getUpLoadStr(upload.entity);
        try (InputStream in = new URL(Profile.URL_FILE_SERVER + "/download?fileId=" + id).openStream()) {
            byte[] back = new byte[64];
            // A single read of up to 64 bytes is taken, and only its first n bytes are compared
            // with the nine bytes written.
            int n = in.read(back);
            assertArrayEquals(bytes, java.util.Arrays.copyOf(back, n));
        }
    }
}
