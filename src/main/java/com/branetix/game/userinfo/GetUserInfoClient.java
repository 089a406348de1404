/*
 * Makes the getUserInfo remote call over Thrift protocols and decodes its reply. getUserInfo sends
 * the request and then blocks for the answer. sendGetUserInfo and receiveGetUserInfo can also be
 * called separately, but each receive must answer the latest send, because seqid holds the id of
 * the last request and a reply with any other id is rejected. A single protocol may serve both
 * directions.
 */
package com.branetix.game.userinfo;

import org.apache.thrift.TApplicationException;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TMessageType;

public class GetUserInfoClient {
    protected org.apache.thrift.protocol.TProtocol inputProtocol;
    protected org.apache.thrift.protocol.TProtocol outputProtocol;
    /**
     * Incremented before each send, so the first request carries 1 and each later one the next
     * integer.
     */
    protected int seqid;

    public GetUserInfoClient(org.apache.thrift.protocol.TProtocol protocol) {
        this(protocol, protocol);
    }

    public GetUserInfoClient(org.apache.thrift.protocol.TProtocol inputProtocol, org.apache.thrift.protocol.TProtocol outputProtocol) {
        this.inputProtocol = inputProtocol;
        this.outputProtocol = outputProtocol;
    }

    /**
     * Declares no checked exceptions: any Throwable, TException from the protocol included, passes
     * through rethrow unchanged. An EXCEPTION message is read in full and then thrown. A reply
     * whose result holds no success struct becomes a MISSING_RESULT error.
     */
    public GetUserInfoResponse receiveGetUserInfo() {
        try {
            org.apache.thrift.protocol.TMessage message = this.inputProtocol.readMessageBegin();
            if (message.type == TMessageType.EXCEPTION) {
                TApplicationException exception = TApplicationException.read(this.inputProtocol);
                this.inputProtocol.readMessageEnd();
                throw exception;
            } else if (message.seqid != this.seqid) {
                throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "getUserInfo failed: out of sequence response");
            } else {
                GetUserInfoResult getUserInfoResult = new GetUserInfoResult();
                getUserInfoResult.read(this.inputProtocol);
                this.inputProtocol.readMessageEnd();
                if (getUserInfoResult.isSetSuccess()) {
                    return getUserInfoResult.success;
                }
                throw new TApplicationException(TApplicationException.MISSING_RESULT, "getUserInfo failed: unknown result");
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public GetUserInfoResponse getUserInfo(ApiHeader apiHeader, int uId) throws TException {
        sendGetUserInfo(apiHeader, uId);
        return receiveGetUserInfo();
    }

    public void sendGetUserInfo(ApiHeader apiHeader, int uId) throws TException {
        // The method name and the CALL type go into the message header ahead of the args.
        // writeMessageEnd and flush must follow the args so the request leaves the transport's
        // buffer.
        this.outputProtocol.writeMessageBegin(new org.apache.thrift.protocol.TMessage("getUserInfo", TMessageType.CALL, ++this.seqid));
        GetUserInfoArgs getUserInfoArgs = new GetUserInfoArgs();
        getUserInfoArgs.setHeader(apiHeader);
        getUserInfoArgs.setUId(uId);
        getUserInfoArgs.write(this.outputProtocol);
        this.outputProtocol.writeMessageEnd();
        this.outputProtocol.getTransport().flush();
    }

    // Rethrows checked exceptions unchanged from a method that declares none
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
