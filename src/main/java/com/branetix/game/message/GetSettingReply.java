/*
 * Decodes the getSetting reply, struct MSR_GetSetting, from a Thrift protocol into a status code,
 * a message and a list of RankingSetting entries. read walks the fields until STOP and fills ids 1
 * to 3 when they arrive with the expected type. It skips everything else, and the getters then
 * expose the result. The static descriptors describe the same layout, but read matches fields by
 * id and type alone.
 */
package com.branetix.game.message;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TType;

public class GetSettingReply {
   private static final org.apache.thrift.protocol.TStruct structDesc = new org.apache.thrift.protocol.TStruct("MSR_GetSetting");
   private static final org.apache.thrift.protocol.TField codeField = new org.apache.thrift.protocol.TField("code", TType.I32, (short)1);
   private static final org.apache.thrift.protocol.TField messageField = new org.apache.thrift.protocol.TField("message", TType.STRING, (short)2);
   private static final org.apache.thrift.protocol.TField dataField = new org.apache.thrift.protocol.TField("data", TType.LIST, (short)3);
   private int code;
   private String message;
   /**
    * codeIsSet[0] becomes true once field 1 has been read, which tells a received 0 apart from a
    * code that never arrived; equality does not look at it.
    */
   private java.util.Vector data;   private boolean[] codeIsSet = new boolean[1];
   public int getCode() {
    return this.code;
  }

  public void read(org.apache.thrift.protocol.TProtocol iprot) throws TException
  {
      iprot.readStructBegin();
      while (true)
      {
        org.apache.thrift.protocol.TField field;
        field = iprot.readFieldBegin();
        if (field.type == TType.STOP) {
          break;
        }
        switch (field.id)
        {
        // A field with a known id but an unexpected type is skipped instead of read, and the
        // previous value stays in place.
        case 1: 
          if (field.type == TType.I32)
          {
            this.code = iprot.readI32();
            setCodeIsSet(true);
          } else {
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, field.type);
          }
          break;
        case 2: 
          if (field.type == TType.STRING)
          {
            this.message = iprot.readString();
          } else {
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, field.type);
          }
          break;
        case 3: 
          if (field.type == TType.LIST)
          {
            // The list header gives the element count, which also sizes the Vector; each
            // RankingSetting.read call consumes one element in stream order. A count of 0 still
            // leaves data as an empty, non-null Vector, so hasData returns true.
            org.apache.thrift.protocol.TList listHeader = iprot.readListBegin();
            this.data = new java.util.Vector(listHeader.size);
            for (int i = 0; i < listHeader.size; i++)
            {
              RankingSetting setting;
              setting = new RankingSetting();
              setting.read(iprot);
              this.data.addElement(setting);
            }
            iprot.readListEnd();
          } else {
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, field.type);
          }
          break;
        // An unknown id is skipped whole, so the next readFieldBegin starts on a field boundary.
        default: 
          org.apache.thrift.protocol.TProtocolUtil.skip(iprot, field.type);
        }

        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      validate();
    } public void setCodeIsSet(boolean value) {
    this.codeIsSet[0] = value;
  }

  /**
   * Code is compared by value, then message and data. Because && binds tighter than ||, each
   * clause means both absent or both present and equal. For example, message null on one side and
   * "" on the other gives false, and a null argument gives false.
   */
  public boolean isEqualTo(GetSettingReply anotherGetSettingReply) {
    boolean ret = false;
    if (anotherGetSettingReply != null) {
      ret = (this.code == anotherGetSettingReply.code);

      boolean thisHasmessage = hasMessage();
      boolean anotherHasmessage = anotherGetSettingReply.hasMessage();
      ret = (ret) && ((!thisHasmessage) && (!anotherHasmessage) || (thisHasmessage) && (anotherHasmessage) && (this.message.equals(anotherGetSettingReply.message)));

      boolean thisHasdata = hasData();
      boolean anotherHasdata = anotherGetSettingReply.hasData();

      // Vector.equals compares the RankingSetting entries pairwise in order, using their own
      // equals.
      ret = (ret) && ((!thisHasdata) && (!anotherHasdata) || (thisHasdata) && (anotherHasdata) && (this.data.equals(anotherGetSettingReply.data)));
    }
    return ret;
  }

  public String getMessage() {
    return this.message;
  }

  public boolean hasMessage() {
    return this.message != null;
  }

  public java.util.Vector getData() {
    return this.data;
  }

  public boolean hasData() {
    return this.data != null;
  }

  public boolean equals(Object anotherGetSettingReply) {
    if ((anotherGetSettingReply != null) && ((anotherGetSettingReply instanceof GetSettingReply))) {
      return isEqualTo((GetSettingReply)anotherGetSettingReply);
    }
    return false;
  }

  public void validate()
  {
  }

  public int hashCode() {
    // Every instance gets the same hash, which keeps hashCode consistent with equals.
    return 0;
  }

  public String toString() {
    // A fresh instance prints as "MSR_GetSetting(code:0, message:null, data:null)".
    StringBuffer ret = new StringBuffer("MSR_GetSetting(");

    ret.append("code:");
    ret.append(this.code);
    ret.append(", ");
    ret.append("message:");
    if (this.message == null)
      ret.append("null");
    else {
      ret.append(this.message);
    }
    ret.append(", ");
    ret.append("data:");
    if (this.data == null)
      ret.append("null");
    else {
      ret.append(this.data);
    }
    ret.append(")");
    return ret.toString();
  }
}
