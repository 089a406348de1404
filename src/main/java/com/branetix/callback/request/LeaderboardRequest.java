/*
 * Runs the rank service's leaderboard calls on the calling thread. Each fetch method builds a
 * protocol over the inherited HTTP client and wraps it in a RankClient. It sends an auth request
 * built by the shared AuthManager and routes the reply to the onSuccess or onError hook. Both
 * hooks are empty here and are overridden by subclasses to receive results. Every fetch method
 * applies the same status rule as fetchLeaderboardName.
 */
package com.branetix.callback.request;

import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.TException;
import com.branetix.game.YjGameApi;
import com.branetix.game.message.GetSettingReply;
import com.branetix.game.message.RankClient;
import com.branetix.game.message.RankResponse;
import com.branetix.game.message.RankingPageResponse;
import com.branetix.oauth.AuthManager;
import com.branetix.util.log.YJLog;

import java.util.Vector;

public class LeaderboardRequest extends BaseRequest {

	/**
	 * Static, so every constructor call reassigns the one field shared by all instances of this
	 * class and runs init again with the current context.
	 */
	private static AuthManager session = null;

	public LeaderboardRequest() {
		session = AuthManager.getInstance();
		session.init(YjGameApi.getContext());
	}

	public void onSuccess(Object result) {

	}

	public void onError(int statusCode, String error) {
	}

	/**
	 * Response code 10000 means success; other codes are passed to onError with the server
	 * message, and a network failure with code -1.
	 */
	public void fetchLeaderboardName() {
		TProtocol protocol = createProtocol(client);
		// This local client shadows the inherited HTTP client field; the protocol above was
		// already built over that field.
		RankClient client = new RankClient(protocol);
		try {
			GetSettingReply response = client.getSetting(session.buildAuthRequest());
			if (response.getCode() != 10000) {
				onError(response.getCode(), response.getMessage());
			} else {
				onSuccess(response);
				YJLog.e("排行榜名称=>"+response);

			}
		} catch (TException e) {
			YJLog.e("LeaderboardRequest", "获取排行榜名称时出现异常："+e.getMessage());
			onError(-1, e.getMessage());
		}
	}

	public void fetchScores(int leaderboardId, int pageIndex, int pageSize) {
		TProtocol protocol = createProtocol(client);
		RankClient client = new RankClient(protocol);
		try {
			// The page index and page size are passed through unchanged, with no range check here.
			RankingPageResponse response = client.getRankingByPage(session.buildAuthRequest(), leaderboardId, pageIndex,
					pageSize);
			if (response.getCode() != 10000) {
				onError(response.getCode(), response.getMessage());
			} else {
				onSuccess(response);
			}
		} catch (TException e) {
			YJLog.e("LeaderboardRequest", "获取排行榜时异常："+e.getMessage());
			onError(-1, e.getMessage());
		}
	}

	public void fetchMyRank(Vector leaderboardIds) {
		TProtocol protocol = createProtocol(client);
		RankClient client = new RankClient(protocol);
		try {
			// leaderboardIds is null when RankingRequester.fetchMyRank received an empty array; it
			// is sent as is.
			RankResponse response = client.getRank(session.buildAuthRequest(), leaderboardIds);
			if (response.getCode() != 10000) {
				onError(response.getCode(), response.getMessage());
			} else {
				onSuccess(response);
			}
		} catch (TException e) {
			YJLog.e("LeaderboardRequest", "获取我的排名时异常:"+e.getMessage());
			onError(-1, e.getMessage());
		}
	}
}
