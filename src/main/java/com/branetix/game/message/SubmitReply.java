package com.branetix.game.message;

import com.branetix.a.a.a.a.b_2;

/**
 * Reply to a submit call, mirroring GetSettingReply, except that data maps an integer key to a
 * SubmitScore.
 */
public class SubmitReply {
   private static final com.branetix.a.a.a.a.a.j structDesc = new com.branetix.a.a.a.a.a.j("MSR_Submit");
   private static final com.branetix.a.a.a.a.a.b codeField = new com.branetix.a.a.a.a.a.b("code", (byte)8, (short)1);
   private static final com.branetix.a.a.a.a.a.b messageField = new com.branetix.a.a.a.a.a.b("message", (byte)11, (short)2);
   private static final com.branetix.a.a.a.a.a.b dataField = new com.branetix.a.a.a.a.a.b("data", (byte)13, (short)3);
   private int code;
   private String message;
   private java.util.Hashtable data;   private boolean[] codeIsSet = new boolean[1];
   public int getCode() {
    return this.code;
  }

  public void read(com.branetix.a.a.a.a.a.f iprot) throws b_2
  {
      iprot.h();
      while (true)
      {
        com.branetix.a.a.a.a.a.b field;
        field = iprot.j();
        if (field.b == 0) {
          break;
        }
        switch (field.c)
        {
        case 1: 
          if (field.b == 8)
          {
            this.code = iprot.u();
            setCodeIsSet(true);
          } else {
            com.branetix.a.a.a.a.a.h.a(iprot, field.b);
          }
          break;
        case 2: 
          if (field.b == 11)
          {
            this.message = iprot.x();
          } else {
            com.branetix.a.a.a.a.a.h.a(iprot, field.b);
          }
          break;
        case 3: 
          // Wire type 13 is a map; each entry is an int key followed by a SubmitScore struct.
          if (field.b == 13)
          {
            com.branetix.a.a.a.a.a.d mapHeader = iprot.l();
            // Capacity is twice the entry count so the table stays under its default load factor,
            // e.g. 10 entries give capacity 20.
            this.data = new java.util.Hashtable(2 * mapHeader.c);
            for (int i = 0; i < mapHeader.c; i++)
            {
              Integer key = new Integer(iprot.u());
              SubmitScore score;
              score = new SubmitScore();
              score.read(iprot);
              // A repeated key replaces the earlier entry, so the map can end up holding fewer
              // entries than the header count.
              this.data.put(key, score);
            }
            iprot.m();
          } else {
            com.branetix.a.a.a.a.a.h.a(iprot, field.b);
          }
          break;
        default: 
          com.branetix.a.a.a.a.a.h.a(iprot, field.b);
        }

        iprot.k();
      }
      iprot.i();

      validate();
    } public void setCodeIsSet(boolean value) {
    this.codeIsSet[0] = value;
  }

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
    // Constant hash keeps equal objects hashing alike, since equals compares by content.
    return 0;
  }

  public String toString() {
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
