package com.branetix.game.message;

import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.TException;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Arguments of the submit call, written in field-id order 1 to 5: the board ids, the score
 * (uId), the longitude (password) and the latitude (token).
 */
public class SubmitArgs {
	private ApiHeader header;
	private Vector datas;
	private int uId;
	private String password;
	private String token;
	private static final TStruct structDesc;
	private static final TField headerField;
	private static final TField datasField;
	private static final TField uIdField;
	private static final TField passwordField;
	private static final TField tokenField;

	public SubmitArgs() {
	}

	public void write(final TProtocol oprot) throws TException {
		this.validate();
		oprot.writeStructBegin(SubmitArgs.structDesc);
		// Null header, datas, password or token are left out of the message entirely; uId is
		// always written, as 0 if never set.
		if (this.header != null) {
			oprot.writeFieldBegin(SubmitArgs.headerField);
			this.header.write(oprot);
			oprot.writeFieldEnd();
		}
		if (this.datas != null) {
			oprot.writeFieldBegin(SubmitArgs.datasField);
			// Every element must be an Integer, as in GetRankArgs.
			oprot.writeListBegin(new TList((byte) 8, this.datas.size()));
			for (final Enumeration elements = this.datas.elements(); elements
					.hasMoreElements();) {
				final Integer data = (Integer) elements.nextElement();
				oprot.writeI32(data);
			}
			oprot.writeListEnd();
			oprot.writeFieldEnd();
		}
		oprot.writeFieldBegin(SubmitArgs.uIdField);
		oprot.writeI32(this.uId);
		oprot.writeFieldEnd();
		if (this.password != null) {
			oprot.writeFieldBegin(SubmitArgs.passwordField);
			oprot.writeString(this.password);
			oprot.writeFieldEnd();
		}
		if (this.token != null) {
			oprot.writeFieldBegin(SubmitArgs.tokenField);
			oprot.writeString(this.token);
			oprot.writeFieldEnd();
		}
		oprot.writeFieldStop();
		oprot.writeStructEnd();
	}

	public void setHeader(final ApiHeader header) {
		this.header = header;
	}

	public void setDatas(final Vector datas) {
		this.datas = datas;
	}

	public void setUId(final int uId) {
		this.uId = uId;
	}

	public void setPassword(final String password) {
		this.password = password;
	}

	public void setToken(final String token) {
		this.token = token;
	}

	public boolean hasHeader() {
		return this.header != null;
	}

	public boolean hasDatas() {
		return this.datas != null;
	}

	public boolean hasPassword() {
		return this.password != null;
	}

	public boolean hasToken() {
		return this.token != null;
	}

	public void validate() {
	}

	@Override
	public String toString() {
		final StringBuffer ret = new StringBuffer("submit_args(");
		ret.append("header:");
		if (this.header == null) {
			ret.append("null");
		} else {
			ret.append(this.header);
		}
		ret.append(", ");
		ret.append("datas:");
		if (this.datas == null) {
			ret.append("null");
		} else {
			ret.append(this.datas);
		}
		ret.append(", ");
		ret.append("uId:");
		ret.append(this.uId);
		ret.append(", ");
		ret.append("password:");
		if (this.password == null) {
			ret.append("null");
		} else {
			ret.append(this.password);
		}
		ret.append(", ");
		ret.append("token:");
		if (this.token == null) {
			ret.append("null");
		} else {
			ret.append(this.token);
		}
		ret.append(")");
		return ret.toString();
	}

	static {
		structDesc = new TStruct("submit_args");
		headerField = new TField("header", (byte) 12, (short) 1);
		datasField = new TField("datas", (byte) 15, (short) 2);
		uIdField = new TField("uId", (byte) 8, (short) 3);
		passwordField = new TField("password", (byte) 11, (short) 4);
		tokenField = new TField("token", (byte) 11, (short) 5);
	}
}
