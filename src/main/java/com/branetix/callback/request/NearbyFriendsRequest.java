/*
 * Asks the rank service for nearby players on one leaderboard, given string coordinates and a sort
 * value. The constructor sets up the shared static AuthManager, which supplies the auth request
 * for each call. The reply goes to the onSuccess or onError hook. Both hooks do nothing here and
 * are meant to be overridden.
 */
package com.branetix.callback.request;

import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.TException;
import com.branetix.game.YjGameApi;
import com.branetix.game.message.NearbyResponse;
import com.branetix.game.message.RankClient;
import com.branetix.oauth.AuthManager;
import com.branetix.util.log.YJLog;

public class NearbyFriendsRequest extends BaseRequest{

	private static AuthManager session = null;
	public NearbyFriendsRequest() {
		session = AuthManager.getInstance();
		session.init(YjGameApi.getContext());
	}
	public void onSuccess(Object result) {
		
	}

	public void onError(int statusCode, String error) {
	}

	/**
	 * Code 10000 marks success; any other code goes to onError. A network failure goes to onError
	 * with code -1.
	 */
	public void fetchNearbyFriends(int leaderboardId, String longitude, String latitude, int sort) {
		TProtocol protocol = createProtocol(client);
		RankClient client = new RankClient(protocol);
		try {
			// Longitude, latitude and sort are forwarded exactly as given; no parsing or
			// validation of the coordinate strings happens here.
			NearbyResponse response = client.getNearby(session.buildAuthRequest(), leaderboardId, longitude, latitude, sort);
			if (response.getCode() != 10000) {
				onError(response.getCode(), response.getMessage());
			} else {
				onSuccess(response);
			}
		} catch (TException e) {
			YJLog.e("LbsRequest", "获取附近好友时出现异常,"+e.getMessage());
			onError(-1, e.getMessage());
		}
	}
}
