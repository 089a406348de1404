/*
 * Holds four optional string credentials that go at the head of a call, and writes them as a
 * Thrift struct. Setters store values and the isSet methods test for null, so null is the only way
 * a field is marked absent. write emits only the non-null fields. equalTo compares the four fields
 * with the same null-means-absent rule, and equals delegates to it after a type check.
 * GetUserInfoArgs nests an instance as its header field and calls write while encoding a request.
 */
package com.branetix.game.userinfo;

import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TType;

public class ApiHeader {
    /**
     * Ids 1 to 4 and their TTypes are what the receiving side matches on, so changing either
     * breaks compatibility with the reader.
     */
    private static final TField ACCESS_TOKEN_FIELD_DESC = new TField("accessToken", TType.STRING, (short) 2);
    private static final TField APP_KEY_FIELD_DESC = new TField("appKey", TType.STRING, (short) 3);
    private static final TField APP_SECRET_FIELD_DESC = new TField("appSecret", TType.STRING, (short) 4);
    private static final TStruct STRUCT_DESC = new TStruct("ApiHeader");
    private static final TField UID_FIELD_DESC = new TField("uId", TType.STRING, (short) 1);
    /**
     * All four fields start null and stay null until a setter runs; a null field is left off the
     * wire entirely.
     */
    private String accessToken;
    private String appKey;
    private String appSecret;
    private String uId;

    /**
     * Fields go out in id order 1, 2, 3, 4, each wrapped in writeFieldBegin/writeFieldEnd, and a
     * null field is skipped rather than written as empty. writeFieldStop must come before
     * writeStructEnd so the reader's loop meets its terminating STOP. Example: with only appKey
     * set, one field with id 3 is written, followed by STOP.
     */
    public void write(TProtocol protocol) throws TException {
        validate();
        protocol.writeStructBegin(STRUCT_DESC);
        if (this.uId != null) {
            protocol.writeFieldBegin(UID_FIELD_DESC);
            protocol.writeString(this.uId);
            protocol.writeFieldEnd();
        }
        if (this.accessToken != null) {
            protocol.writeFieldBegin(ACCESS_TOKEN_FIELD_DESC);
            protocol.writeString(this.accessToken);
            protocol.writeFieldEnd();
        }
        if (this.appKey != null) {
            protocol.writeFieldBegin(APP_KEY_FIELD_DESC);
            protocol.writeString(this.appKey);
            protocol.writeFieldEnd();
        }
        if (this.appSecret != null) {
            protocol.writeFieldBegin(APP_SECRET_FIELD_DESC);
            protocol.writeString(this.appSecret);
            protocol.writeFieldEnd();
        }
        protocol.writeFieldStop();
        protocol.writeStructEnd();
    }

    /**
     * Passing null here unsets the field again, because isSetUId only tests for null.
     */
    public void setUId(String value) {
        this.uId = value;
    }

    public boolean isSetUId() {
        return this.uId != null;
    }

    public void setAccessToken(String value) {
        this.accessToken = value;
    }

    public boolean isSetAccessToken() {
        return this.accessToken != null;
    }

    public void setAppKey(String value) {
        this.appKey = value;
    }

    public boolean isSetAppKey() {
        return this.appKey != null;
    }

    public void setAppSecret(String value) {
        this.appSecret = value;
    }

    public boolean isSetAppSecret() {
        return this.appSecret != null;
    }

    public void validate() {
    }

    /**
     * Each of the four fields follows one rule: both unset counts as a match, exactly one set
     * returns false, and both set falls back to String.equals. Example: uId "a" here and null on
     * the other side gives thisSet 1 and otherSet 0, so the result is false. A null argument also
     * returns false.
     */
    public boolean equalTo(ApiHeader apiHeader) {
        if (apiHeader != null) {
            int thisSet;
            int otherSet;
            if (isSetUId()) {
                thisSet = 1;
            } else {
                thisSet = 0;
            }
            if (apiHeader.isSetUId()) {
                otherSet = 1;
            } else {
                otherSet = 0;
            }
            // The inner check runs only when at least one side has uId, and its thisSet/otherSet
            // guards make sure this.uId is non-null before equals is called on it.
            if (thisSet != 0 || otherSet != 0) {
                if (thisSet == 0 || otherSet == 0 || !this.uId.equals(apiHeader.uId)) {
                    return false;
                }
            }
            if (isSetAccessToken()) {
                thisSet = 1;
            } else {
                thisSet = 0;
            }
            if (apiHeader.isSetAccessToken()) {
                otherSet = 1;
            } else {
                otherSet = 0;
            }
            if (thisSet != 0 || otherSet != 0) {
                if (thisSet == 0 || otherSet == 0 || !this.accessToken.equals(apiHeader.accessToken)) {
                    return false;
                }
            }
            if (isSetAppKey()) {
                thisSet = 1;
            } else {
                thisSet = 0;
            }
            if (apiHeader.isSetAppKey()) {
                otherSet = 1;
            } else {
                otherSet = 0;
            }
            if (thisSet != 0 || otherSet != 0) {
                if (thisSet == 0 || otherSet == 0 || !this.appKey.equals(apiHeader.appKey)) {
                    return false;
                }
            }
            if (isSetAppSecret()) {
                thisSet = 1;
            } else {
                thisSet = 0;
            }
            if (apiHeader.isSetAppSecret()) {
                otherSet = 1;
            } else {
                otherSet = 0;
            }
            if (thisSet != 0 || otherSet != 0) {
                if (thisSet == 0 || otherSet == 0 || !this.appSecret.equals(apiHeader.appSecret)) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    public boolean equals(Object obj) {
        // instanceof already rejects null. Subclasses of ApiHeader pass this test and are then
        // compared field by field.
        if (obj == null || !(obj instanceof ApiHeader)) {
            return false;
        }
        return equalTo((ApiHeader) obj);
    }

    public int hashCode() {
        return 0;
    }

    /**
     * Builds ApiHeader(uId:..., accessToken:..., appKey:..., appSecret:...) in the same field
     * order as write, printing the literal null for unset fields.
     */
    public String toString() {
        StringBuffer stringBuffer = new StringBuffer("ApiHeader(");
        stringBuffer.append("uId:");
        if (this.uId == null) {
            stringBuffer.append("null");
        } else {
            stringBuffer.append(this.uId);
        }
        stringBuffer.append(", ");
        stringBuffer.append("accessToken:");
        if (this.accessToken == null) {
            stringBuffer.append("null");
        } else {
            stringBuffer.append(this.accessToken);
        }
        stringBuffer.append(", ");
        stringBuffer.append("appKey:");
        if (this.appKey == null) {
            stringBuffer.append("null");
        } else {
            stringBuffer.append(this.appKey);
        }
        stringBuffer.append(", ");
        stringBuffer.append("appSecret:");
        if (this.appSecret == null) {
            stringBuffer.append("null");
        } else {
            stringBuffer.append(this.appSecret);
        }
        stringBuffer.append(")");
        return stringBuffer.toString();
    }
}
