package com.branetix.game.message;

import com.branetix.a.a.a.a.a.b;
import com.branetix.a.a.a.a.a.f;
import com.branetix.a.a.a.a.a.h;
import com.branetix.a.a.a.a.a.j;
import com.branetix.a.a.a.a.b_2;

/**
 * Wrapper for the getNearby reply; field id 0 carries the success value.
 */
public class GetNearbyResult {
	NearbyResponse success;
	private static final j structDesc;
	private static final b successField;

	public GetNearbyResult() {
	}

	public void read(final f iprot) throws b_2 {
		iprot.h();
		while (true) {
			final b field = iprot.j();
			if (field.b == 0) {
				break;
			}
			switch (field.c) {
			// Only a struct (type 12) under id 0 fills success; anything else is skipped and
			// success stays null, which the client reports as an error.
			case 0: {
				if (field.b == 12) {
					(this.success = new NearbyResponse()).read(iprot);
					break;
				}
				h.a(iprot, field.b);
				break;
			}
			default: {
				h.a(iprot, field.b);
				break;
			}
			}
			iprot.k();
		}
		iprot.i();
		this.validate();
	}

	public boolean hasSuccess() {
		return this.success != null;
	}

	public boolean isEqualTo(final GetNearbyResult anotherGetNearbyResult) {
		boolean ret = false;
		if (anotherGetNearbyResult != null) {
			final boolean thisHassuccess = this.hasSuccess();
			final boolean anotherHassuccess = anotherGetNearbyResult
					.hasSuccess();
			// Two results with no success value count as equal.
			ret = ((!thisHassuccess && !anotherHassuccess) || (thisHassuccess
					&& anotherHassuccess && this.success
						.isEqualTo(anotherGetNearbyResult.success)));
		}
		return ret;
	}

	public void validate() {
	}

	@Override
	public boolean equals(final Object anotherGetNearbyResult) {
		return anotherGetNearbyResult != null
				&& anotherGetNearbyResult instanceof GetNearbyResult
				&& this.isEqualTo((GetNearbyResult) anotherGetNearbyResult);
	}

	@Override
	public int hashCode() {
		// Constant hash keeps equal objects hashing alike.
		return 0;
	}

	@Override
	public String toString() {
		final StringBuffer ret = new StringBuffer("getNearby_result(");
		ret.append("success:");
		if (this.success == null) {
			ret.append("null");
		} else {
			ret.append(this.success);
		}
		ret.append(")");
		return ret.toString();
	}

	static {
		structDesc = new j("getNearby_result");
		successField = new b("success", (byte) 12, (short) 0);
	}
}
