/*
 * Static entry points that each build one request object from their arguments and a callback,
 * start it, and return the resulting RequestCall. Most methods call send() on the request. The two
 * download methods call execute() instead, pass a fixed target directory and take a FileCallback.
 * Several request classes are reused with a leading number, null slots or a different constructor
 * to pick the operation, so the argument order here decides what is asked. MessageApi groups the
 * message calls.
 */
package com.norvavan.hoursekeeper.library.protocol.request;

import com.norvavan.base.net.common.FileCallback;
import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.hoursekeeper.library.protocol.bean.AppVersionInfo;
import com.norvavan.hoursekeeper.library.protocol.bean.CarouselFigure;
import com.norvavan.hoursekeeper.library.protocol.bean.CommonProblemList;
import com.norvavan.hoursekeeper.library.protocol.bean.FeedbackImgs;
import com.norvavan.hoursekeeper.library.protocol.bean.MessageCenter;
import com.norvavan.hoursekeeper.library.protocol.bean.MineProblemList;
import com.norvavan.hoursekeeper.library.protocol.bean.UserFeedbackItem;
import com.norvavan.hoursekeeper.library.protocol.bean.UserInfo;
import com.norvavan.hoursekeeper.library.protocol.model.UserInfoRequest;
import com.norvavan.hoursekeeper.library.protocol.model.device.BaseRequest;
import com.norvavan.hoursekeeper.library.protocol.user.CheckWeChatBindingRequest;
import com.norvavan.hoursekeeper.library.protocol.user.CancelWeChatRequest;
import com.norvavan.hoursekeeper.library.protocol.user.ChangePasswordRequest;
import com.norvavan.hoursekeeper.library.protocol.user.ImageUploadRequest;
import com.norvavan.hoursekeeper.library.protocol.user.LoginRequest;
import com.norvavan.hoursekeeper.library.protocol.user.RegisterRequest;
import com.norvavan.hoursekeeper.library.protocol.user.SmsRequest;
import com.norvavan.hoursekeeper.library.protocol.user.UpdateUserInfoRequest;
import com.norvavan.hoursekeeper.library.protocol.user.VerifyPasswordRequest;
import com.norvavan.hoursekeeper.library.protocol.message.DeleteDeviceMessageRequest;
import com.norvavan.hoursekeeper.library.protocol.message.MessageCenterRequest;
import com.norvavan.hoursekeeper.library.protocol.message.ModifyMessageStatusRequest;
import com.norvavan.hoursekeeper.library.protocol.user.FeedbackSubmitRequest;
import com.norvavan.hoursekeeper.library.protocol.feedback.CommonProblemRequest;
import com.norvavan.hoursekeeper.library.protocol.feedback.MineProblemListRequest;
import com.norvavan.hoursekeeper.library.protocol.feedback.UserFeedbackItemRequest;
import com.norvavan.hoursekeeper.library.protocol.avatar.UserIconRequest;
import com.norvavan.hoursekeeper.library.protocol.app.AppVersionRequest;
import com.norvavan.hoursekeeper.library.protocol.setup.DeviceBindRequest;
import com.norvavan.hoursekeeper.library.protocol.setup.DeviceInfoRequest;
import com.norvavan.hoursekeeper.library.protocol.password.ModifyRemotePasswordRequest;
import com.norvavan.hoursekeeper.library.protocol.password.ModifyRemotePasswordStatusRequest;
import com.norvavan.hoursekeeper.library.protocol.carousel.CarouselRequest;
import com.zhy.http.okhttp.request.RequestCall;

import java.io.File;
import java.util.List;

/**
 * 对外发起请求的工厂类
 */
public class RequestFactory {

    /**
     * 发送验证码(类型1)
     */
    public static RequestCall sendRequestType1 (String phoneNumber, ResultCallback<Object> resultCallback) {
        // The number passed to SmsRequest is the code type. The Type2 and Type0 methods differ
        // from this one only by passing 2 and 0.
        SmsRequest smsRequest = new SmsRequest(phoneNumber, 1, resultCallback);
        RequestCall call = smsRequest.send();
        return call;
    }

    /**
     * 发送验证码(类型2)
     */
    public static RequestCall sendRequestType2 (String phoneNumber, ResultCallback<Object> resultCallback) {
        SmsRequest smsRequest = new SmsRequest(phoneNumber, 2, resultCallback);
        RequestCall call = smsRequest.send();
        return call;
    }

    /**
     * 发送验证码(类型0)
     */
    public static RequestCall sendRequestType0 (String phoneNumber, ResultCallback<Object> resultCallback) {
        SmsRequest smsRequest = new SmsRequest(phoneNumber, 0, resultCallback);
        RequestCall call = smsRequest.send();
        return call;
    }

    /**
     * 用户名密码登录
     * @param userName
     * @param psw
     * @return
     */
    public static RequestCall loginWithPassword(String userName, String psw, ResultCallback<UserInfo> resultCallback) {
        // Type 0 uses the five-argument form with the password in the third slot and a null code.
        // registerByCode uses the same form with type 1.
        LoginRequest loginRequest = new LoginRequest(0, userName, psw, null, resultCallback);
        RequestCall call = loginRequest.send();
        return call;
    }

    /**
     * token登录
     * @param token
     * @return
     */
    public static RequestCall loginByToken(String token, ResultCallback<UserInfo> resultCallback) {
        // Type 3 goes through the three-argument constructor, with the token in the slot where the
        // other forms take a user name or phone.
        LoginRequest loginRequest = new LoginRequest(3, token, resultCallback);
        RequestCall call = loginRequest.send();
        return call;
    }

    public static RequestCall sendFeedbackContent(String content, String contact, ResultCallback<String> resultCallback) {
        // Content and contact are the only inputs, and the callback receives a String result.
        CheckWeChatBindingRequest request = new CheckWeChatBindingRequest(content, contact, resultCallback);
        RequestCall call = request.send();
        return call;
    }

    public static RequestCall fetchServerInfo(String wx, ResultCallback<String> resultCallback) {
        // The single string is handed straight to CancelWeChatRequest, and the callback gets a
        // String.
        CancelWeChatRequest request = new CancelWeChatRequest(wx, resultCallback);
        RequestCall call = request.send();
        return call;
    }

    /**
     * 通过手机号验证注册
     * @param phoneNumber
     * @param code
     * @return
     */
    public static RequestCall registerByCode(String phoneNumber, String code, ResultCallback<UserInfo> resultCallback) {
        // Type 1 with a null password and the SMS code in the fourth slot.
        LoginRequest loginRequest = new LoginRequest(1, phoneNumber, null, code, resultCallback);
        RequestCall call = loginRequest.send();
        return call;
    }

    /**
     * 通过手机号重置密码
     * @param phoneNumber
     * @param psw
     * @return
     */
    public static RequestCall resetPassword(String phoneNumber, String psw, ResultCallback<UserInfo> resultCallback) {
        // Type 2 through the four-argument constructor, which takes the new password but no code.
        LoginRequest loginRequest = new LoginRequest(2, phoneNumber, psw, resultCallback);
        RequestCall call = loginRequest.send();
        return call;
    }

    /**
     * 注册用户接口-----是注册完返回用户信息
     * @param resultCallback
     * @return
     */
    public static RequestCall registerUser(String phoneNumber, String smsCode, String password, String confirmPassword, String agreement_flag, ResultCallback<UserInfo> resultCallback) {
        // Both password values and the agreement flag are forwarded exactly as given, with no
        // comparison in this method.
        RegisterRequest registerRequest = new RegisterRequest(phoneNumber, smsCode, password, confirmPassword, agreement_flag, resultCallback);
        RequestCall call = registerRequest.send();
        return call;
    }

    /**
     * 设置用户信息（修改用户信息）
     * @param nickName
     * @param province
     * @param city
     * @param address
     * @return
     */
    public static RequestCall updateUserProfile(String nickName, String province,
                                                String city, String address, String district, String description, String gender, ResultCallback<UserInfo> resultCallback) {
        // Reuses RegisterRequest through its seven-string constructor, so the argument count picks
        // which constructor runs and which fields go out.
        RegisterRequest registerRequest = new RegisterRequest(nickName, province, city, address, district, description, gender, resultCallback);
        RequestCall call = registerRequest.send();
        return call;
    }

    /**
     * 修改用户信息
     * @param userInfo
     * @return
     */
    public static RequestCall updateUserInfo(UserInfo userInfo, ResultCallback<UserInfo> resultCallback) {
        UserInfoRequest userInfoRequest = new UserInfoRequest();
        // The profile is first loaded into a UserInfoRequest, and that model, not the UserInfo, is
        // what UpdateUserInfoRequest receives.
        userInfoRequest.copyFromUserInfo(userInfo);
        UpdateUserInfoRequest updateUserInfoRequest = new UpdateUserInfoRequest(userInfoRequest, resultCallback);
        RequestCall call = updateUserInfoRequest.send();
        return call;
    }

    /**
     * 绑定门锁
     * @param deviceAddress
     * @param contactInformation
     * @return
     */
    public static RequestCall bindDevice(String deviceAddress, String bindDateTime, String contactInformation, ResultCallback<Object> resultCallback) {
        // Type 1 with a null device id. The contact goes in the third slot and the address and
        // bind time fill the last two.
        ChangePasswordRequest request = new ChangePasswordRequest(1, null,
                contactInformation, deviceAddress, bindDateTime, resultCallback);
        RequestCall call = request.send();
        return call;
    }
    public static RequestCall unbindDevice(String deviceId, String reason, ResultCallback<Object> resultCallback) {
        // Type 0 with the device id and reason, and nulls where bindDevice passes address and bind
        // time.
        ChangePasswordRequest request = new ChangePasswordRequest(0, deviceId, reason, null, null, resultCallback);
        RequestCall call = request.send();
        return call;
    }
    public static RequestCall removeDevice(String changeType, ResultCallback<Object> resultCallback) {
        // The changeType string is the only input given to VerifyPasswordRequest.
        VerifyPasswordRequest request = new VerifyPasswordRequest(changeType, resultCallback);
        RequestCall call = request.send();
        return call;
    }



    /**
     * 提交反馈
     * @param uploadFiles
     * @return
     */
    public static RequestCall uploadFiles(List<File> uploadFiles, String opinion, int cateId, String content, String phone, ResultCallback<Object> resultCallback) {
        // The files, opinion, category id, content and phone all travel together in one
        // FeedbackSubmitRequest.
        FeedbackSubmitRequest request = new FeedbackSubmitRequest(uploadFiles, opinion, cateId, content, phone, resultCallback);
        RequestCall call = request.send();
        return call;
    }

    /**
     * 上传图片
     * @param uploadImage
     * @return
     */
    public static RequestCall uploadFeedbackImage(File uploadImage, ResultCallback<FeedbackImgs> resultCallback) {
        // One file per call, and the callback is typed to FeedbackImgs.
        ImageUploadRequest request = new ImageUploadRequest(uploadImage, resultCallback);
        RequestCall call = request.send();
        return call;
    }
    /**
     * 常见问题列表
     * @return
     */
    public static RequestCall fetchCommonProblems(String type, ResultCallback<List<CommonProblemList>> resultCallback) {
        CommonProblemRequest request = new CommonProblemRequest(type, resultCallback);
        RequestCall call = request.send();
        return call;
    }
    /**
     * 我的提问列表
     * @return
     */
    public static RequestCall fetchMineProblems(int startRow, int pageSize, ResultCallback<List<MineProblemList>> resultCallback) {
        // No paging arithmetic is done here: the caller supplies both the start row and the page
        // size.
        MineProblemListRequest request = new MineProblemListRequest(startRow, pageSize, resultCallback);
        RequestCall call = request.send();
        return call;
    }
    /**
     * 获取用户反馈详情
     * @param cateId
     * @return
     */
    public static RequestCall fetchFeedbackDetail(String cateId, ResultCallback<UserFeedbackItem> resultCallback) {
        // cateId is passed as a String here, while uploadFiles takes its category id as an int.
        UserFeedbackItemRequest request = new UserFeedbackItemRequest(cateId, resultCallback);
        RequestCall call = request.send();
        return call;
    }

    /**
     * 上传头像
     * @param uploadFile
     * @return
     */
    public static RequestCall uploadAvatar(File uploadFile, ResultCallback<UserInfo> resultCallback) {
        // This constructor takes the callback before the file, the reverse of the other upload
        // requests.
        UserIconRequest request = new UserIconRequest(resultCallback, uploadFile);
        RequestCall call = request.send();
        return call;
    }
    /**
     * 获取Apk版本信息
     * @return
     */
    public static RequestCall checkAppVersion(ResultCallback<AppVersionInfo> resultCallback) {
        // Needs no input besides the callback.
        AppVersionRequest request = new AppVersionRequest(resultCallback);
        RequestCall call = request.send();
        return call;
    }

    /**
     * 下载文件到/sdcard
     * @param url
     * @param fileName
     * @return
     */
    public static RequestCall downloadFile(String url, String fileName, FileCallback fileCallback) {
        // Saves to the fixed directory "/sdcard" under the given file name. It uses execute()
        // rather than send().
        DeviceBindRequest request = new DeviceBindRequest(url, "/sdcard", fileName, fileCallback);
        RequestCall call = request.execute();
        return call;
    }
    /**
     * 下载图片到/sdcard/antsimages
     * @param url
     * @param fileName
     * @return
     */
    public static RequestCall downloadImage(String url, String fileName, FileCallback fileCallback) {
        // Same pattern as downloadFile, but the fixed directory is "/sdcard/antsimages".
        DeviceInfoRequest request = new DeviceInfoRequest(url, "/sdcard/antsimages", fileName, fileCallback);
        RequestCall call = request.execute();
        return call;
    }
    /**
     * 轮播图
     * @param resultCallback
     * @return
     */
    public static RequestCall fetchCarousel(ResultCallback<List<CarouselFigure>> resultCallback) {
        // Needs no input besides the callback, which receives a list of CarouselFigure.
        CarouselRequest request = new CarouselRequest(resultCallback);
        RequestCall call = request.send();
        return call;
    }


    /**
     * 打分
     * @param deviceId
     * @param remark
     * @param resultCallback
     * @return
     */
    public static RequestCall submitRating(String deviceId, String remark, ResultCallback<Object> resultCallback) {
        // The device id and remark are the only rating inputs.
        ModifyRemotePasswordRequest request = new ModifyRemotePasswordRequest(deviceId, remark, resultCallback);
        RequestCall call = request.send();
        return call;
    }

    public static RequestCall setNotification(String deviceId, boolean open, ResultCallback<Object> resultCallback) {
        // The open flag travels as a boolean together with the device id.
        ModifyRemotePasswordStatusRequest request = new ModifyRemotePasswordStatusRequest(deviceId, open, resultCallback);
        RequestCall call = request.send();
        return call;
    }

    /**
     * Message-center calls: paged listing, marking one message read by id, and deleting one
     * message by id.
     */
    public static class MessageApi {
        /**
         * 消息中心分页查询
         */
        public static RequestCall fetchMessageCenter (String address, int startRow, int pageSize, ResultCallback<List<MessageCenter>> resultCallback) {
            // address, startRow and pageSize go to the request unchanged, so the caller computes
            // the page offset.
            MessageCenterRequest request = new MessageCenterRequest(address, startRow, pageSize, resultCallback);
            RequestCall call = request.send();
            return call;
        }

        /**
         * 以消息Id("mid")为参数发送请求
         * @param locknumber
         * @return
         */
        public static RequestCall markMessageRead(String locknumber, ResultCallback<Object> resultCallback) {
            // A generic BaseRequest carries just one parameter, "mid", set from the locknumber
            // argument. It is then wrapped in DeleteDeviceMessageRequest.
            BaseRequest request = new BaseRequest();
            request.addParams("mid", locknumber);
            DeleteDeviceMessageRequest deleteDeviceMessageRequest = new DeleteDeviceMessageRequest(request, resultCallback);
            RequestCall call = deleteDeviceMessageRequest.send();
            return call;
        }

        /**
         * 通过消息Id删除消息
         * @param mid
         * @param resultCallback
         * @return
         */
        public static RequestCall deleteMessage(String mid, ResultCallback<Object> resultCallback) {
            // Takes the message id directly, unlike markMessageRead, which first wraps it in a
            // BaseRequest.
            ModifyMessageStatusRequest request = new ModifyMessageStatusRequest(mid, resultCallback);
            RequestCall call = request.send();
            return call;
        }
    }

}
