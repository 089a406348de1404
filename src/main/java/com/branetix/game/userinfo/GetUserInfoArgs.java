/*
 * Packs the arguments of one getUserInfo call, an ApiHeader and an integer user id, into a Thrift
 * struct that write serializes. GetUserInfoClient fills one per request through setHeader and
 * setUId, then writes it to its output protocol. The header is optional, while the id is always
 * encoded.
 */
package com.branetix.game.userinfo;

import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TType;

public class GetUserInfoArgs {
    private static final TStruct STRUCT_DESC = new TStruct("getUserInfo_args");
    private static final TField HEADER_FIELD_DESC = new TField("header", TType.STRUCT, (short) 1);
    private static final TField UID_FIELD_DESC = new TField("uId", TType.I32, (short) 2);
    private ApiHeader header;
    /**
     * A single flag at index 0 records whether uId was assigned, because an int cannot be null.
     * write does not consult it.
     */
    private boolean[] issetBitfield;
    private int uId;

    public GetUserInfoArgs() {
        this.issetBitfield = new boolean[1];
    }

    /**
     * Stores the value and raises the isset flag together, so callers need not call setUIdIsSet
     * separately.
     */
    public void setUId(int uId) {
        this.uId = uId;
        setUIdIsSet(true);
    }

    public void write(TProtocol protocol) throws TException {
        validate();
        protocol.writeStructBegin(STRUCT_DESC);
        // The header is nested whole: field 1 opens, ApiHeader.write emits its own struct begin,
        // fields and STOP, and then field 1 closes.
        if (this.header != null) {
            protocol.writeFieldBegin(HEADER_FIELD_DESC);
            this.header.write(protocol);
            protocol.writeFieldEnd();
        }
        // uId is written every time as I32 field 2, so an id that was never assigned goes out as
        // 0.
        protocol.writeFieldBegin(UID_FIELD_DESC);
        protocol.writeI32(this.uId);
        protocol.writeFieldEnd();
        protocol.writeFieldStop();
        protocol.writeStructEnd();
    }

    public void setHeader(ApiHeader apiHeader) {
        this.header = apiHeader;
    }

    public void setUIdIsSet(boolean isSet) {
        this.issetBitfield[0] = isSet;
    }

    public boolean isSetHeader() {
        return this.header != null;
    }

    public boolean equalTo(GetUserInfoArgs getUserInfoArgs) {
        if (getUserInfoArgs != null) {
            int thisSet;
            int otherSet;
            if (isSetHeader()) {
                thisSet = 1;
            } else {
                thisSet = 0;
            }
            if (getUserInfoArgs.isSetHeader()) {
                otherSet = 1;
            } else {
                otherSet = 0;
            }
            // Equal when the headers are both absent, or both present and equal under
            // ApiHeader.equalTo, and the ids match by value; the isset flag is not compared.
            // Example: two instances with no header and uId 5 are equal.
            if (((thisSet == 0 && otherSet == 0) || (thisSet != 0 && otherSet != 0 && this.header.equalTo(getUserInfoArgs.header))) && this.uId == getUserInfoArgs.uId) {
                return true;
            }
        }
        return false;
    }

    public void validate() {
    }

    public boolean equals(Object obj) {
        if (obj == null || !(obj instanceof GetUserInfoArgs)) {
            return false;
        }
        return equalTo((GetUserInfoArgs) obj);
    }

    public int hashCode() {
        return 0;
    }

    public String toString() {
        StringBuffer stringBuffer = new StringBuffer("getUserInfo_args(");
        stringBuffer.append("header:");
        if (this.header == null) {
            stringBuffer.append("null");
        } else {
            stringBuffer.append(this.header);
        }
        stringBuffer.append(", ");
        stringBuffer.append("uId:");
        stringBuffer.append(this.uId);
        stringBuffer.append(")");
        return stringBuffer.toString();
    }
}
