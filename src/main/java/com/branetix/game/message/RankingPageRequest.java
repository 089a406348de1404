/*
 * Holds one page of ranking items decoded from a Thrift struct whose single list field carries
 * RankingItem structs. read fills listPage element by element on the shared protocol and ends with
 * the empty validate. RankingPageResponse reads this class as its nested data struct. Equality
 * compares the lists whenever either one is present.
 */
package com.branetix.game.message;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

import java.util.Vector;

public class RankingPageRequest {

	/**
	 * Stays null until read sees field 1 as a list; an empty list gives an empty, non-null Vector.
	 */
	private Vector listPage;
	private static final TStruct structDesc = new TStruct("MSRE_getRankingByPage");
	private static final TField listPageDesc = new TField("listPage", TType.LIST, (short) 1);

	public Vector getListPage() {
		return this.listPage;
	}

	public void read(TProtocol iprot) throws TException {
		iprot.readStructBegin();
		while (true) {
			TField field = iprot.readFieldBegin();
			if (field.type == TType.STOP) {
				break;
			}
			switch (field.id) {
			case (short) 1:
				if (field.type == TType.LIST) {
					// Any earlier listPage is replaced, not appended to, if field 1 appears again.
					TList _list = iprot.readListBegin();
					this.listPage = new Vector(_list.size);
					for (int _i = 0; _i < _list.size; _i++) {
						RankingItem _elem = new RankingItem();
						// Each element reads its whole nested struct before the next one starts,
						// so the order of reads matters.
						_elem.read(iprot);
						this.listPage.addElement(_elem);
					}
					iprot.readListEnd();
				} else {
					TProtocolUtil.skip(iprot, field.type);
				}
				break;
			default:
				TProtocolUtil.skip(iprot, field.type);
			}
			iprot.readFieldEnd();
		}
		iprot.readStructEnd();
		validate();
	}

	public boolean isEqualTo(RankingPageRequest that) {
		if (that == null) {
			return false;
		}
		boolean this_present_listPage = isListPageSet();
		boolean that_present_listPage = that.isListPageSet();
		if ((this_present_listPage || that_present_listPage)
				&& (!this_present_listPage || !that_present_listPage || !this.listPage
						.equals(that.listPage))) {
			return false;
		}
		return true;
	}

	public boolean isListPageSet() {
		return this.listPage != null;
	}

	public void validate() {
	}

	public boolean equals(Object that) {
		if ((that == null) || (!(that instanceof RankingPageRequest))) {
			return false;
		}
		return isEqualTo((RankingPageRequest) that);
	}

	public int hashCode() {
		return 0;
	}

	public String toString() {
		// An empty page prints as MSRE_getRankingByPage(listPage:[]).
		StringBuffer buffer = new StringBuffer("MSRE_getRankingByPage(");
		buffer.append("listPage:");
		if (this.listPage == null) {
			buffer.append("null");
		} else {
			buffer.append(this.listPage);
		}
		buffer.append(")");
		return buffer.toString();
	}
}
