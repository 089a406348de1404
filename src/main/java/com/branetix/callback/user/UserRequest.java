package com.branetix.callback.user;

import com.branetix.net.rpc.thrift.core.protocol.BinaryProtocol;
import com.branetix.net.rpc.thrift.core.protocol.Protocol;
import com.branetix.net.rpc.thrift.core.NetworkException;
import com.branetix.game.YjGameApi;
import com.branetix.game.userinfo.ApiHeader;
import com.branetix.game.userinfo.GetUserInfoClient;
import com.branetix.game.userinfo.GetUserInfoResponse;
import com.branetix.oauth.AuthManager;
import com.branetix.net.rpc.thrift.core.transport.HttpTransport;
import com.branetix.transport.thrift.TransportException;
import com.branetix.util.YjUtils;
import com.branetix.util.log.YJLog;

/**
 * Talks to a different endpoint than BaseRequest, so it keeps its own transport instead of
 * extending it.
 */
public class UserRequest {





	/**
	 * Static and shared across instances; each constructor reinitialises it with the application
	 * context.
	 */
	private static AuthManager session = null;

	protected HttpTransport client = null;

	protected UserRequest() {
		try {
			client = new HttpTransport("https://dev.api.example/userApi");
		} catch (TransportException e) {
			YJLog.e("ThriftRequest", "parse error："+e.getMessage());
		}

		session = AuthManager.getInstance();
		session.init(YjGameApi.getContext());
	}



	Protocol createProtocol(HttpTransport client) {
		return new BinaryProtocol(client);
	}

	public void onSuccess(Object result) {

	}

	public void onError(int statusCode, String error) {
	}

	/**
	 * The header carries the logged-in user's id and token plus the app key and secret, all read
	 * fresh on every call.
	 */
	public void fetchUser( int  uid) {
		Protocol protocol = createProtocol(client);
		GetUserInfoClient client = new GetUserInfoClient(protocol);

		try {
	        ApiHeader apiHeader=new ApiHeader();
	        apiHeader.setUId(session.getUid());
	        apiHeader.setAccessToken(session.getAccessToken());
	        apiHeader.setAppKey(YjUtils.getAppKey(YjGameApi.getContext().getApplicationContext()));
	        apiHeader.setAppSecret(YjUtils.getAppSecret(YjGameApi.getContext().getApplicationContext()));

			GetUserInfoResponse response = client.getUserInfo(apiHeader,   uid);
			// Non-10000 codes are logged and forwarded to onError.
			if (response.getCode() != 10000) {
				YJLog.e("ThriftRequest", "get User Error："+response.getCode()+"  - "+response.getMessage());

				onError(response.getCode(), response.getMessage());
			} else {
				onSuccess(response);
			}
		} catch (NetworkException e) {
			YJLog.e("ThriftRequest", "get User Error."+e.getMessage());
		}catch (Exception e){
			System.out.println("------"+e.getMessage());
		}
	}
}
