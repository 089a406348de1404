package com.branetix.game.message;

import com.branetix.a.a.a.a.b_2;

import java.util.Vector;

/**
 * Synchronous client: each call writes one request and then blocks reading its reply, so calls on
 * one instance must not overlap.
 */
public class RankClient
{
  protected com.branetix.a.a.a.a.a.f inputProtocol;
  protected com.branetix.a.a.a.a.a.f outputProtocol;
  /**
   * Incremented before every send; a reply must carry the id of the latest request or it is
   * rejected.
   */
  protected int sequenceId;

  public RankClient(com.branetix.a.a.a.a.a.f iprot)
  {
    // Uses the same protocol object for both directions.
    this(iprot, iprot);
  }

  public RankClient(com.branetix.a.a.a.a.a.f inputProtocol, com.branetix.a.a.a.a.a.f outputProtocol) {
    this.inputProtocol = inputProtocol;
    this.outputProtocol = outputProtocol;
  }

  public NearbyResponse getNearby(ApiHeader header, int rId, String longitude, String latitude, int sort)
    throws b_2
  {
    sendGetNearby(header, rId, longitude, latitude, sort);
    return receiveNearby();
  }

  public RankResponse getRank(ApiHeader header, Vector rIds) throws b_2 {
    sendGetRank(header, rIds);
    return receiveRank();
  }

  public RankingPageResponse getRankingByPage(ApiHeader header, int rId, int type, int page)
    throws b_2
  {
    sendGetRankingByPage(header, rId, type, page);
    return receiveRankingByPage();
  }

  public GetSettingReply getSetting(ApiHeader header) throws b_2
  {
    sendGetSetting(header);
    return receiveGetSetting();
  }

  public SubmitReply submit(ApiHeader header, Vector datas, int uId, String password, String token)
    throws b_2
  {
    sendSubmit(header, datas, uId, password, token);
    return receiveSubmit();
  }

  public void sendGetNearby(ApiHeader header, int rId, String longitude, String latitude, int sort)
    throws b_2
  {
    // Message type 1 marks a call; the id is bumped first so the receive side compares against
    // this request.
    this.outputProtocol.a(new com.branetix.a.a.a.a.a.e("getNearby", (byte)1, ++this.sequenceId));
    GetNearbyArgs args = new GetNearbyArgs();
    args.setHeader(header);
    args.setRId(rId);
    args.setLongitude(longitude);
    args.setLatitude(latitude);
    args.setSort(sort);
    args.write(this.outputProtocol);
    // Closes the message, then flushes the underlying transport so the request is sent before the
    // reply is awaited.
    this.outputProtocol.a();
    this.outputProtocol.z().a();
  }

  public NearbyResponse receiveNearby()
  {
    try
    {
      com.branetix.a.a.a.a.a.e msg = this.inputProtocol.f();

      // Message type 3 is a server exception: it is read out, the message is closed, and it is
      // then thrown in place of a result.
      if (msg.b == 3) {
        com.branetix.a.a.a.a.a_2 x = com.branetix.a.a.a.a.a_2.a(this.inputProtocol);
        this.inputProtocol.g();
        throw x;
      }
      // A mismatched id means this reply belongs to another request; error type 4 is raised.
      if (msg.c != this.sequenceId) {
        throw new com.branetix.a.a.a.a.a_2(4, "getNearby failed: out of sequence response");
      }
      GetNearbyResult result = new GetNearbyResult();
      result.read(this.inputProtocol);
      this.inputProtocol.g();
      if (result.hasSuccess()) {
        return result.success;
      }
      // A reply with no success value raises error type 5.
      throw new com.branetix.a.a.a.a.a_2(5, "getNearby failed: unknown scoreResult");
    }
    catch (Throwable localThrowable)
    {
      // Passes the original throwable through unchanged, including checked ones, without wrapping.
      throw rethrow(localThrowable);
    }
  }

  public void sendGetSetting(ApiHeader header) throws b_2 {
    this.outputProtocol.a(new com.branetix.a.a.a.a.a.e("getSetting", (byte)1, ++this.sequenceId));
    GetSettingArgs args = new GetSettingArgs();
    args.setHeader(header);
    args.write(this.outputProtocol);
    this.outputProtocol.a();
    this.outputProtocol.z().a();
  }

  public void sendGetRankingByPage(ApiHeader header, int rId, int type, int page) throws b_2 {
    this.outputProtocol.a(new com.branetix.a.a.a.a.a.e("getRankingByPage", (byte)1, ++this.sequenceId));
    GetRankingByPageArgs args = new GetRankingByPageArgs();
    args.setHeader(header);
    args.setRId(rId);
    args.setType(type);
    args.setPage(page);
    args.write(this.outputProtocol);
    this.outputProtocol.a();
    this.outputProtocol.z().a();
  }

  public void sendGetRank(ApiHeader header, Vector rIds) throws b_2 {
    this.outputProtocol.a(new com.branetix.a.a.a.a.a.e("getRank", (byte)1, ++this.sequenceId));
    GetRankArgs args = new GetRankArgs();
    args.setHeader(header);
    args.setRIds(rIds);
    args.write(this.outputProtocol);
    this.outputProtocol.a();
    this.outputProtocol.z().a();
  }

  public void sendSubmit(ApiHeader header, Vector datas, int uId, String password, String token)
    throws b_2
  {
    this.outputProtocol.a(new com.branetix.a.a.a.a.a.e("submit", (byte)1, ++this.sequenceId));
    SubmitArgs args = new SubmitArgs();
    args.setHeader(header);
    args.setDatas(datas);
    args.setUId(uId);
    args.setPassword(password);
    args.setToken(token);
    args.write(this.outputProtocol);
    this.outputProtocol.a();
    this.outputProtocol.z().a();
  }

  public RankResponse receiveRank()
  {
    try
    {
      com.branetix.a.a.a.a.a.e msg = this.inputProtocol.f();

      if (msg.b == 3) {
        com.branetix.a.a.a.a.a_2 x = com.branetix.a.a.a.a.a_2.a(this.inputProtocol);
        this.inputProtocol.g();
        throw x;
      }
      if (msg.c != this.sequenceId) {
        throw new com.branetix.a.a.a.a.a_2(4, "getRank failed: out of sequence response");
      }
      RankResponse2 result = new RankResponse2();
      result.read(this.inputProtocol);
      this.inputProtocol.g();
      if (result.hasSuccess()) {
        return result.success;
      }
      throw new com.branetix.a.a.a.a.a_2(5, "getRank failed: unknown scoreResult");
    }
    catch (Throwable localThrowable)
    {
      throw rethrow(localThrowable);
    }
  }

  public RankingPageResponse receiveRankingByPage() {
    try {
      com.branetix.a.a.a.a.a.e msg = this.inputProtocol.f();

      if (msg.b == 3) {
        com.branetix.a.a.a.a.a_2 x = com.branetix.a.a.a.a.a_2.a(this.inputProtocol);
        this.inputProtocol.g();
        throw x;
      }
      if (msg.c != this.sequenceId) {
        throw new com.branetix.a.a.a.a.a_2(4, "getRankingByPage failed: out of sequence response");
      }
      RankingByPageResult result = new RankingByPageResult();
      result.read(this.inputProtocol);
      this.inputProtocol.g();
      if (result.hasSuccess()) {
        return result.success;
      }
      throw new com.branetix.a.a.a.a.a_2(5, "getRankingByPage failed: unknown scoreResult");
    }
    catch (Throwable localThrowable)
    {
      throw rethrow(localThrowable);
    }
  }

  public GetSettingReply receiveGetSetting()
  {
    try
    {
      com.branetix.a.a.a.a.a.e msg = this.inputProtocol.f();

      if (msg.b == 3) {
        com.branetix.a.a.a.a.a_2 x = com.branetix.a.a.a.a.a_2.a(this.inputProtocol);
        this.inputProtocol.g();
        throw x;
      }
      if (msg.c != this.sequenceId) {
        throw new com.branetix.a.a.a.a.a_2(4, "getSetting failed: out of sequence response");
      }
      GetSettingResult result = new GetSettingResult();
      result.read(this.inputProtocol);
      this.inputProtocol.g();
      if (result.hasSuccess()) {
        return result.success;
      }
      throw new com.branetix.a.a.a.a.a_2(5, "getSetting failed: unknown scoreResult");
    }
    catch (Throwable localThrowable)
    {
      throw rethrow(localThrowable);
    }
  }

  public SubmitReply receiveSubmit()
  {
    try
    {
      com.branetix.a.a.a.a.a.e msg = this.inputProtocol.f();

      if (msg.b == 3) {
        com.branetix.a.a.a.a.a_2 x = com.branetix.a.a.a.a.a_2.a(this.inputProtocol);
        this.inputProtocol.g();
        throw x;
      }
      if (msg.c != this.sequenceId) {
        throw new com.branetix.a.a.a.a.a_2(4, "submit failed: out of sequence response");
      }
      SubmitResult result = new SubmitResult();
      result.read(this.inputProtocol);
      this.inputProtocol.g();
      if (result.hasSuccess()) {
        return result.success;
      }
      throw new com.branetix.a.a.a.a.a_2(5, "submit failed: unknown scoreResult");
    }
    catch (Throwable localThrowable)
    {
      throw rethrow(localThrowable);
    }
  }

  // Rethrows any throwable without the caller having to declare it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
  {
    throw (T) thrown;
  }
}
