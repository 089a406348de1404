/*
 * Fetches a user's profile from the user service over Thrift HTTP. The constructor builds the
 * client from the yj.user.url property, with a built-in fallback, and initialises the shared
 * AuthManager. fetchUser builds an ApiHeader from the session uid and access token plus the app
 * key and secret. It then calls getUserInfo and hands the reply to onSuccess or onError, which
 * subclasses override.
 */
package com.branetix.callback.user;

import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.TException;
import com.branetix.game.YjGameApi;
import com.branetix.game.userinfo.ApiHeader;
import com.branetix.game.userinfo.GetUserInfoClient;
import com.branetix.game.userinfo.GetUserInfoResponse;
import com.branetix.oauth.AuthManager;
import org.apache.thrift.transport.THttpClient;
import org.apache.thrift.transport.TTransportException;
import com.branetix.util.YjUtils;
import com.branetix.util.log.YJLog;

public class UserRequest {





	private static AuthManager session = null;

	protected THttpClient client = null;

	/**
	 * Protected, so instances come only from subclasses or classes in this package.
	 */
	protected UserRequest() {
		try {
			client = new THttpClient(System.getProperty("yj.user.url", "https://dev.api.example/userApi"));
		} catch (TTransportException e) {
			// On a bad URL, client stays null and the constructor continues with session setup.
			YJLog.e("ThriftRequest", "parse error："+e.getMessage());
		}

		session = AuthManager.getInstance();
		session.init(YjGameApi.getContext());
	}



	TProtocol createProtocol(THttpClient client) {
		return new TBinaryProtocol(client);
	}

	public void onSuccess(Object result) {

	}

	public void onError(int statusCode, String error) {
	}

	public void fetchUser( int  uid) {
		TProtocol protocol = createProtocol(client);
		GetUserInfoClient client = new GetUserInfoClient(protocol);

		try {
	        // The header always carries the session's own uid and token; the uid argument is sent
	        // separately to getUserInfo.
	        ApiHeader apiHeader=new ApiHeader();
	        apiHeader.setUId(session.getUid());
	        apiHeader.setAccessToken(session.getAccessToken());
	        apiHeader.setAppKey(YjUtils.getAppKey(YjGameApi.getContext().getApplicationContext()));
	        apiHeader.setAppSecret(YjUtils.getAppSecret(YjGameApi.getContext().getApplicationContext()));

			GetUserInfoResponse response = client.getUserInfo(apiHeader,   uid);
			// Non-10000 codes are logged and forwarded to onError; a failed call goes there with -1.
			if (response.getCode() != 10000) {
				YJLog.e("ThriftRequest", "get User Error："+response.getCode()+"  - "+response.getMessage());

				onError(response.getCode(), response.getMessage());
			} else {
				onSuccess(response);
			}
		} catch (TException e) {
			YJLog.e("ThriftRequest", "get User Error."+e.getMessage());
			onError(-1, e.getMessage());
		}catch (Exception e){
			System.out.println("------"+e.getMessage());
			onError(-1, e.getMessage());
		}
	}
}
