/*
 * Wraps the outcome of a getUserInfo call as it arrives in the reply message, where field 0 holds
 * a GetUserInfoResponse. GetUserInfoClient reads one per reply and uses isSetSuccess to tell a
 * delivered response from an empty result. The success field is package-private so the client can
 * read it directly.
 */
package com.branetix.game.userinfo;

import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TType;

public class GetUserInfoResult {
    private static final TStruct STRUCT_DESC = new TStruct("getUserInfo_result");
    /**
     * Id 0 is the Thrift slot for a method's return value, and it is the only id read decodes.
     */
    private static final TField SUCCESS_FIELD_DESC = new TField("success", TType.STRUCT, (short) 0);
    GetUserInfoResponse success;

    /**
     * Same loop shape as the response reader: id 0 with STRUCT type is decoded into a new
     * GetUserInfoResponse, and anything else is skipped. If the stream carries no field 0, success
     * stays null and the client reports an unknown result.
     */
    public void read(TProtocol protocol) throws TException {
        protocol.readStructBegin();
        while (true) {
            TField field = protocol.readFieldBegin();
            // field type 0 marks the end of the struct
            if (field.type == TType.STOP) {
                protocol.readStructEnd();
                validate();
                return;
            }
            switch (field.id) {
                case (short) 0:
                    if (field.type != TType.STRUCT) {
                        TProtocolUtil.skip(protocol, field.type);
                        break;
                    } else {
                        this.success = new GetUserInfoResponse();
                        this.success.read(protocol);
                        break;
                    }
                default:
                    TProtocolUtil.skip(protocol, field.type);
                    break;
            }
            protocol.readFieldEnd();
        }
    }

    public boolean isSetSuccess() {
        return this.success != null;
    }

    public boolean equalTo(GetUserInfoResult getUserInfoResult) {
        if (getUserInfoResult != null) {
            int thisSet;
            int otherSet;
            if (isSetSuccess()) {
                thisSet = 1;
            } else {
                thisSet = 0;
            }
            if (getUserInfoResult.isSetSuccess()) {
                otherSet = 1;
            } else {
                otherSet = 0;
            }
            // Both empty counts as equal. Otherwise both must be present and agree under
            // GetUserInfoResponse.equalTo.
            if (thisSet == 0 && otherSet == 0) {
                return true;
            }
            if (thisSet == 0 || otherSet == 0 || !this.success.equalTo(getUserInfoResult.success)) {
                return false;
            }
            return true;
        }
        return false;
    }

    public void validate() {
    }

    public boolean equals(Object obj) {
        if (obj == null || !(obj instanceof GetUserInfoResult)) {
            return false;
        }
        return equalTo((GetUserInfoResult) obj);
    }

    public int hashCode() {
        return 0;
    }

    public String toString() {
        StringBuffer stringBuffer = new StringBuffer("getUserInfo_result(");
        stringBuffer.append("success:");
        if (this.success == null) {
            stringBuffer.append("null");
        } else {
            stringBuffer.append(this.success);
        }
        stringBuffer.append(")");
        return stringBuffer.toString();
    }
}
