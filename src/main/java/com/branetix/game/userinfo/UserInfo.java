/*
 * Holds one user's profile as decoded from a reply: user name, nick name, gender code, birthday
 * and area. It has no write method. read fills the fields from a protocol, the getters return
 * them, and GetUserInfoResponse creates one when its data field arrives. The string fields use
 * null for absent, while gender, an int, has a separate isset flag that read sets. equalTo applies
 * the absent-versus-present rule to each string field and compares gender by value.
 */
package com.branetix.game.userinfo;

import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TType;

public class UserInfo {
    /**
     * Ids 1 to 5 with these types describe the expected layout; read matches incoming fields
     * against the same numbers in its switch.
     */
    private static final TStruct STRUCT_DESC = new TStruct("MARE_GetUserInfo");
    private static final TField USER_NAME_FIELD_DESC = new TField("userName", TType.STRING, (short) 1);
    private static final TField NICK_NAME_FIELD_DESC = new TField("nickName", TType.STRING, (short) 2);
    private static final TField GENDER_FIELD_DESC = new TField("gender", TType.I32, (short) 3);
    private static final TField BIRTHDAY_FIELD_DESC = new TField("birthday", TType.STRING, (short) 4);
    private static final TField AREA_FIELD_DESC = new TField("area", TType.STRING, (short) 5);
    private String area;
    private String birthday;
    /**
     * Stays 0 until read sees field 3 as I32. getGender cannot tell that default from a received
     * 0; only the isset flag at index 0 can.
     */
    private int gender;
    private boolean[] issetBitfield;
    private String nickName;
    private String userName;

    public UserInfo() {
        this.issetBitfield = new boolean[1];
    }

    public String getUserName() {
        return this.userName;
    }

    /**
     * Reads fields in any order until STOP. A known id is accepted only with its declared type and
     * is otherwise skipped, so an id 3 sent as STRING leaves gender at 0 and its flag false.
     * TProtocolUtil.skip consumes unknown ids whole, which keeps the reader aligned. A repeated id
     * overwrites the earlier value.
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
                    if (field.type != TType.STRING) {
                        TProtocolUtil.skip(protocol, field.type);
                        break;
                    } else {
                        this.userName = protocol.readString();
                        break;
                    }
                case (short) 2:
                    if (field.type != TType.STRING) {
                        TProtocolUtil.skip(protocol, field.type);
                        break;
                    } else {
                        this.nickName = protocol.readString();
                        break;
                    }
                case (short) 3:
                    if (field.type != TType.I32) {
                        TProtocolUtil.skip(protocol, field.type);
                        break;
                    } else {
                        this.gender = protocol.readI32();
                        // Raising the flag right after the value records that gender came from the
                        // wire and not from the int default.
                        setGenderIsSet(true);
                        break;
                    }
                case (short) 4:
                    if (field.type != TType.STRING) {
                        TProtocolUtil.skip(protocol, field.type);
                        break;
                    } else {
                        this.birthday = protocol.readString();
                        break;
                    }
                case (short) 5:
                    if (field.type != TType.STRING) {
                        TProtocolUtil.skip(protocol, field.type);
                        break;
                    } else {
                        this.area = protocol.readString();
                        break;
                    }
                default:
                    TProtocolUtil.skip(protocol, field.type);
                    break;
            }
            // Closes the current field before the next readFieldBegin, and is needed after a skip
            // as well.
            protocol.readFieldEnd();
        }
    }

    public void setGenderIsSet(boolean isSet) {
        this.issetBitfield[0] = isSet;
    }

    /**
     * userName is checked first: if its presence differs, or both are set with different values,
     * control falls through to the final return false. nickName, gender, birthday and area are
     * then checked in turn, each string by the absent-versus-present rule and gender by value
     * alone. Example: matching names with gender 1 against 2 returns false at the gender step.
     */
    public boolean equalTo(UserInfo userInfo) {
        if (userInfo != null) {
            int thisSet;
            int otherSet;
            if (isSetUserName()) {
                thisSet = 1;
            } else {
                thisSet = 0;
            }
            if (userInfo.isSetUserName()) {
                otherSet = 1;
            } else {
                otherSet = 0;
            }
            if ((thisSet == 0 && otherSet == 0) || (thisSet != 0 && otherSet != 0 && this.userName.equals(userInfo.userName))) {
                if (isSetNickName()) {
                    thisSet = 1;
                } else {
                    thisSet = 0;
                }
                if (userInfo.isSetNickName()) {
                    otherSet = 1;
                } else {
                    otherSet = 0;
                }
                if (thisSet != 0 || otherSet != 0) {
                    if (thisSet == 0 || otherSet == 0 || !this.nickName.equals(userInfo.nickName)) {
                        return false;
                    }
                }
                // The isset flag is ignored here, so a gender that was never read (0) equals a
                // received 0.
                if (this.gender != userInfo.gender) {
                    return false;
                }
                if (isSetBirthday()) {
                    thisSet = 1;
                } else {
                    thisSet = 0;
                }
                if (userInfo.isSetBirthday()) {
                    otherSet = 1;
                } else {
                    otherSet = 0;
                }
                if (thisSet != 0 || otherSet != 0) {
                    if (thisSet == 0 || otherSet == 0 || !this.birthday.equals(userInfo.birthday)) {
                        return false;
                    }
                }
                if (isSetArea()) {
                    thisSet = 1;
                } else {
                    thisSet = 0;
                }
                if (userInfo.isSetArea()) {
                    otherSet = 1;
                } else {
                    otherSet = 0;
                }
                if (thisSet != 0 || otherSet != 0) {
                    if (thisSet == 0 || otherSet == 0 || !this.area.equals(userInfo.area)) {
                        return false;
                    }
                }
                return true;
            }
        }
        return false;
    }

    public boolean isSetUserName() {
        return this.userName != null;
    }

    public String getNickName() {
        return this.nickName;
    }

    public boolean isSetNickName() {
        return this.nickName != null;
    }

    public int getGender() {
        return this.gender;
    }

    public boolean equals(Object obj) {
        // Rejects null and any object that is not a UserInfo before the cast; equalTo handles the
        // rest.
        if (obj == null || !(obj instanceof UserInfo)) {
            return false;
        }
        return equalTo((UserInfo) obj);
    }

    public String getBirthday() {
        return this.birthday;
    }

    public boolean isSetBirthday() {
        return this.birthday != null;
    }

    public String getArea() {
        return this.area;
    }

    public int hashCode() {
        return 0;
    }

    public boolean isSetArea() {
        return this.area != null;
    }

    public void validate() {
    }

    /**
     * Renders the fields in id order, printing the literal null for absent strings and the raw
     * number for gender even when it was never received.
     */
    public String toString() {
        StringBuffer stringBuffer = new StringBuffer("MARE_GetUserInfo(");
        stringBuffer.append("userName:");
        if (this.userName == null) {
            stringBuffer.append("null");
        } else {
            stringBuffer.append(this.userName);
        }
        stringBuffer.append(", ");
        stringBuffer.append("nickName:");
        if (this.nickName == null) {
            stringBuffer.append("null");
        } else {
            stringBuffer.append(this.nickName);
        }
        stringBuffer.append(", ");
        stringBuffer.append("gender:");
        stringBuffer.append(this.gender);
        stringBuffer.append(", ");
        stringBuffer.append("birthday:");
        if (this.birthday == null) {
            stringBuffer.append("null");
        } else {
            stringBuffer.append(this.birthday);
        }
        stringBuffer.append(", ");
        stringBuffer.append("area:");
        if (this.area == null) {
            stringBuffer.append("null");
        } else {
            stringBuffer.append(this.area);
        }
        stringBuffer.append(")");
        return stringBuffer.toString();
    }
}
