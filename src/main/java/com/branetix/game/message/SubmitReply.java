/*
 * Decodes the submit reply, struct MSR_Submit, into a status code, a message and a table of
 * SubmitScore values keyed by Integer. read loops over fields until STOP, accepts ids 1 to 3 only
 * with their expected wire types and skips the rest. RankClient.receiveSubmit obtains an instance
 * through SubmitResult, and callers read it through the getters.
 */
package com.branetix.game.message;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TType;

public class SubmitReply {
   private static final org.apache.thrift.protocol.TStruct structDesc = new org.apache.thrift.protocol.TStruct("MSR_Submit");
   private static final org.apache.thrift.protocol.TField codeField = new org.apache.thrift.protocol.TField("code", TType.I32, (short)1);
   private static final org.apache.thrift.protocol.TField messageField = new org.apache.thrift.protocol.TField("message", TType.STRING, (short)2);
   private static final org.apache.thrift.protocol.TField dataField = new org.apache.thrift.protocol.TField("data", TType.MAP, (short)3);
   private int code;
   private String message;
   /**
    * Keys in data are the I32 map keys boxed as Integer; codeIsSet[0] records whether field 1 was
    * seen, which equality ignores.
    */
   private java.util.Hashtable data;   private boolean[] codeIsSet = new boolean[1];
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
        case 1: 
          // A field with a known id but the wrong type is skipped, leaving that member unchanged.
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
          if (field.type == TType.MAP)
          {
            org.apache.thrift.protocol.TMap mapHeader = iprot.readMapBegin();
            // The capacity is twice the entry count, so a 3-entry map starts with capacity 6. An
            // empty map still yields a non-null table, so hasData returns true.
            this.data = new java.util.Hashtable(2 * mapHeader.size);
            for (int i = 0; i < mapHeader.size; i++)
            {
              // Each key is read as I32 before its SubmitScore value, following map entry order. A
              // repeated key replaces the earlier value, so the last one wins.
              Integer key = new Integer(iprot.readI32());
              SubmitScore score;
              score = new SubmitScore();
              score.read(iprot);
              this.data.put(key, score);
            }
            iprot.readMapEnd();
          } else {
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, field.type);
          }
          break;
        // Unknown ids are skipped whole, keeping the next readFieldBegin on a field boundary.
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
   * Code is compared by value, then message and data must each be absent on both sides or present
   * and equal. Hashtable.equals compares the key to value mappings regardless of insertion order,
   * and a null argument gives false.
   */
  public boolean isEqualTo(SubmitReply anotherSubmitReply) {
    boolean ret = false;
    if (anotherSubmitReply != null) {
      ret = (this.code == anotherSubmitReply.code);

      boolean thisHasmessage = hasMessage();
      boolean anotherHasmessage = anotherSubmitReply.hasMessage();
      ret = (ret) && ((!thisHasmessage) && (!anotherHasmessage) || (thisHasmessage) && (anotherHasmessage) && (this.message.equals(anotherSubmitReply.message)));

      boolean thisHasdata = hasData();
      boolean anotherHasdata = anotherSubmitReply.hasData();

      ret = (ret) && ((!thisHasdata) && (!anotherHasdata) || (thisHasdata) && (anotherHasdata) && (this.data.equals(anotherSubmitReply.data)));
    }
    return ret;
  }

  public String getMessage() {
    return this.message;
  }

  public boolean hasMessage() {
    return this.message != null;
  }

  public java.util.Hashtable getData() {
    return this.data;
  }

  public boolean hasData() {
    return this.data != null;
  }

  public boolean equals(Object anotherSubmitReply) {
    if ((anotherSubmitReply != null) && ((anotherSubmitReply instanceof SubmitReply))) {
      return isEqualTo((SubmitReply)anotherSubmitReply);
    }
    return false;
  }

  public void validate()
  {
  }

  public int hashCode() {
    // Every instance gets the same hash, consistent with equals.
    return 0;
  }

  public String toString() {
    // A fresh instance prints as "MSR_Submit(code:0, message:null, data:null)"; a filled table
    // prints through Hashtable.toString.
    StringBuffer ret = new StringBuffer("MSR_Submit(");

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
