/*
 * Decodes the reply body of getUserInfo: an integer code, a message string and a nested UserInfo
 * record. read walks the incoming fields until STOP, fills the ones it recognises and skips the
 * rest; callers then use the getters. GetUserInfoResult creates and reads one of these for its
 * success field. equalTo and equals compare all three values.
 */
package com.branetix.game.userinfo;

import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TType;

public class GetUserInfoResponse {
    private static final TStruct STRUCT_DESC = new TStruct("MAR_GetUserInfo");
    private static final TField CODE_FIELD_DESC = new TField("code", TType.I32, (short) 1);
    private static final TField MESSAGE_FIELD_DESC = new TField("message", TType.STRING, (short) 2);
    private static final TField DATA_FIELD_DESC = new TField("data", TType.STRUCT, (short) 3);
    private UserInfo data;
    private int code;
    /**
     * Index 0 records that a code was actually received; getCode returns 0 both for a received 0
     * and for a missing code.
     */
    private boolean[] issetBitfield;
    private String message;

    public GetUserInfoResponse() {
        this.issetBitfield = new boolean[1];
    }

    public int getCode() {
        return this.code;
    }

    /**
     * Works field by field. An id fills its slot only if the wire type matches; otherwise
     * TProtocolUtil.skip consumes the value so the stream stays aligned. Unknown ids are skipped
     * the same way, so a sender can add fields. Example: id 3 arriving as STRING is skipped and
     * data stays null. Fields missing from the stream keep whatever value they held before.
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
                case (short) 1:
                    if (field.type != TType.I32) {
                        TProtocolUtil.skip(protocol, field.type);
                        break;
                    } else {
                        this.code = protocol.readI32();
                        setCodeIsSet(true);
                        break;
                    }
                case (short) 2:
                    if (field.type != TType.STRING) {
                        TProtocolUtil.skip(protocol, field.type);
                        break;
                    } else {
                        this.message = protocol.readString();
                        break;
                    }
                case (short) 3:
                    if (field.type != TType.STRUCT) {
                        TProtocolUtil.skip(protocol, field.type);
                        break;
                    } else {
                        // A fresh UserInfo is built for each occurrence, so a repeated field 3
                        // replaces the earlier record instead of merging with it.
                        this.data = new UserInfo();
                        this.data.read(protocol);
                        break;
                    }
                default:
                    TProtocolUtil.skip(protocol, field.type);
                    break;
            }
            // Every handled or skipped field is closed here before the next readFieldBegin.
            protocol.readFieldEnd();
        }
    }

    public void setCodeIsSet(boolean isSet) {
        this.issetBitfield[0] = isSet;
    }

    public boolean equalTo(GetUserInfoResponse getUserInfoResponse) {
        // code is compared first, by value and without its isset flag. message and then data
        // follow the rule that both absent match, one absent fails, and both present are compared.
        // Example: with equal codes and messages, data null on only one side returns false.
        if (getUserInfoResponse != null && this.code == getUserInfoResponse.code) {
            int thisSet;
            int otherSet;
            if (isSetMessage()) {
                thisSet = 1;
            } else {
                thisSet = 0;
            }
            if (getUserInfoResponse.isSetMessage()) {
                otherSet = 1;
            } else {
                otherSet = 0;
            }
            if (thisSet != 0 || otherSet != 0) {
                if (thisSet == 0 || otherSet == 0 || !this.message.equals(getUserInfoResponse.message)) {
                    return false;
                }
            }
            if (isSetData()) {
                thisSet = 1;
            } else {
                thisSet = 0;
            }
            if (getUserInfoResponse.isSetData()) {
                otherSet = 1;
            } else {
                otherSet = 0;
            }
            // data is the last field checked, so both being absent ends the comparison as equal.
            if (thisSet == 0 && otherSet == 0) {
                return true;
            }
            if (thisSet == 0 || otherSet == 0 || !this.data.equalTo(getUserInfoResponse.data)) {
                return false;
            }
            return true;
        }
        return false;
    }

    public String getMessage() {
        return this.message;
    }

    public boolean isSetMessage() {
        return this.message != null;
    }

    public UserInfo getData() {
        return this.data;
    }

    public boolean isSetData() {
        return this.data != null;
    }

    public boolean equals(Object obj) {
        if (obj == null || !(obj instanceof GetUserInfoResponse)) {
            return false;
        }
        return equalTo((GetUserInfoResponse) obj);
    }

    public void validate() {
    }

    public int hashCode() {
        return 0;
    }

    public String toString() {
        // Fields are printed in id order, with the literal null for an absent message or data and
        // the raw number for code.
        StringBuffer stringBuffer = new StringBuffer("MAR_GetUserInfo(");
        stringBuffer.append("code:");
        stringBuffer.append(this.code);
        stringBuffer.append(", ");
        stringBuffer.append("message:");
        if (this.message == null) {
            stringBuffer.append("null");
        } else {
            stringBuffer.append(this.message);
        }
        stringBuffer.append(", ");
        stringBuffer.append("data:");
        if (this.data == null) {
            stringBuffer.append("null");
        } else {
            stringBuffer.append(this.data);
        }
        stringBuffer.append(")");
        return stringBuffer.toString();
    }
}
