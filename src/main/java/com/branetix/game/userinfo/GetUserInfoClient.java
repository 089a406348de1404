package com.branetix.game.userinfo;

import com.branetix.a.a.a.a.a_2;
import com.branetix.a.a.a.a.b_2;

/**
 * Blocking request/response client; a single protocol may serve both directions.
 */
public class GetUserInfoClient {
    protected com.branetix.a.a.a.a.a.f inputProtocol;
    protected com.branetix.a.a.a.a.a.f outputProtocol;
    /**
     * Incremented before each send and compared with the reply, so only one call may be in flight
     * per client.
     */
    protected int seqid;

    public GetUserInfoClient(com.branetix.a.a.a.a.a.f protocol) {
        this(protocol, protocol);
    }

    public GetUserInfoClient(com.branetix.a.a.a.a.a.f inputProtocol, com.branetix.a.a.a.a.a.f outputProtocol) {
        this.inputProtocol = inputProtocol;
        this.outputProtocol = outputProtocol;
    }

    /**
     * Message type 3 carries a remote exception, which is read and thrown; a reply whose sequence
     * id differs from the last send is rejected.
     */
    public GetUserInfoResponse receiveGetUserInfo() {
        try {
            com.branetix.a.a.a.a.a.e message = this.inputProtocol.f();
            if (message.b == (byte) 3) {
                a_2 exception = a_2.a(this.inputProtocol);
                this.inputProtocol.g();
                throw exception;
            } else if (message.c != this.seqid) {
                throw new a_2(4, "getUserInfo failed: out of sequence response");
            } else {
                GetUserInfoResult getUserInfoResult = new GetUserInfoResult();
                getUserInfoResult.read(this.inputProtocol);
                this.inputProtocol.g();
                // A reply without a success struct is reported as an error rather than returned as
                // null.
                if (getUserInfoResult.isSetSuccess()) {
                    return getUserInfoResult.success;
                }
                throw new a_2(5, "getUserInfo failed: unknown scoreResult");
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public GetUserInfoResponse getUserInfo(ApiHeader apiHeader, int uId) throws b_2 {
        sendGetUserInfo(apiHeader, uId);
        return receiveGetUserInfo();
    }

    public void sendGetUserInfo(ApiHeader apiHeader, int uId) throws b_2 {
        // Message type 1 is a call; the pre-increment gives the first call the id 1.
        this.outputProtocol.a(new com.branetix.a.a.a.a.a.e("getUserInfo", (byte) 1, ++this.seqid));
        GetUserInfoArgs getUserInfoArgs = new GetUserInfoArgs();
        getUserInfoArgs.setHeader(apiHeader);
        getUserInfoArgs.setUId(uId);
        getUserInfoArgs.write(this.outputProtocol);
        this.outputProtocol.a();
        // Flushes the transport so the request leaves before the reply is awaited.
        this.outputProtocol.z().a();
    }

    // Rethrows checked exceptions unchanged from a method that declares none
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
