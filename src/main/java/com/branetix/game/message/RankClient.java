/*
 * A client stub for five remote calls over a pair of Thrift protocols: getNearby, getRank,
 * getRankingByPage, getSetting and submit. Each call method sends a CALL message and then blocks
 * in the matching receive method, which checks the reply and returns its success value. Sends and
 * receives share one sequenceId counter, so each send must be followed by its own receive before
 * the next send on the same client. A receive compares the reply's id with the most recent id
 * sent. Exceptions from the receive methods leave them unchanged even though those methods declare
 * none.
 */
package com.branetix.game.message;

import org.apache.thrift.TApplicationException;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TMessageType;

import java.util.Vector;

public class RankClient
{
  protected org.apache.thrift.protocol.TProtocol inputProtocol;
  protected org.apache.thrift.protocol.TProtocol outputProtocol;
  /**
   * Incremented before each send and compared with the reply's seqid in every receive. It starts
   * at 0, so the first call uses id 1. Past Integer.MAX_VALUE it wraps to a negative value, and
   * that still matches as long as the reply carries the same int.
   */
  protected int sequenceId;

  /**
   * Uses one protocol for both directions.
   */
  public RankClient(org.apache.thrift.protocol.TProtocol iprot)
  {
    this(iprot, iprot);
  }

  public RankClient(org.apache.thrift.protocol.TProtocol inputProtocol, org.apache.thrift.protocol.TProtocol outputProtocol) {
    this.inputProtocol = inputProtocol;
    this.outputProtocol = outputProtocol;
  }

  /**
   * Writes the request and reads the reply on the calling thread; when the reply lacks a success
   * value it throws rather than returning null.
   */
  public NearbyResponse getNearby(ApiHeader header, int rId, String longitude, String latitude, int sort)
    throws TException
  {
    sendGetNearby(header, rId, longitude, latitude, sort);
    return receiveNearby();
  }

  public RankResponse getRank(ApiHeader header, Vector rIds) throws TException {
    sendGetRank(header, rIds);
    return receiveRank();
  }

  public RankingPageResponse getRankingByPage(ApiHeader header, int rId, int pageIndex, int pageSize)
    throws TException
  {
    sendGetRankingByPage(header, rId, pageIndex, pageSize);
    return receiveRankingByPage();
  }

  public GetSettingReply getSetting(ApiHeader header) throws TException
  {
    sendGetSetting(header);
    return receiveGetSetting();
  }

  public SubmitReply submit(ApiHeader header, Vector rIds, int score, String longitude, String latitude)
    throws TException
  {
    sendSubmit(header, rIds, score, longitude, latitude);
    return receiveSubmit();
  }

  public void sendGetNearby(ApiHeader header, int rId, String longitude, String latitude, int sort)
    throws TException
  {
    // The pre-increment gives this call a fresh id, which receiveNearby then expects in the reply.
    this.outputProtocol.writeMessageBegin(new org.apache.thrift.protocol.TMessage("getNearby", TMessageType.CALL, ++this.sequenceId));
    GetNearbyArgs args = new GetNearbyArgs();
    args.setHeader(header);
    // setRId and setSort also mark their set flags. longitude and latitude may be null, in which
    // case they are left out of the request.
    args.setRId(rId);
    args.setLongitude(longitude);
    args.setLatitude(latitude);
    args.setSort(sort);
    args.write(this.outputProtocol);
    this.outputProtocol.writeMessageEnd();
    // Flushing pushes any buffered bytes out before the reply is awaited; without it, a buffered
    // transport could hold the request while the client blocks reading.
    this.outputProtocol.getTransport().flush();
  }

  public NearbyResponse receiveNearby()
  {
    try
    {
      org.apache.thrift.protocol.TMessage msg = this.inputProtocol.readMessageBegin();

      // An EXCEPTION message carries a TApplicationException from the server. It is read and the
      // message is closed before it is thrown, so the input is left past this message.
      if (msg.type == TMessageType.EXCEPTION) {
        org.apache.thrift.TApplicationException x = org.apache.thrift.TApplicationException.read(this.inputProtocol);
        this.inputProtocol.readMessageEnd();
        throw x;
      }
      // Checked only after the exception case, so a server error is reported even when its id does
      // not match.
      if (msg.seqid != this.sequenceId) {
        throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "getNearby failed: out of sequence response");
      }
      GetNearbyResult result = new GetNearbyResult();
      result.read(this.inputProtocol);
      this.inputProtocol.readMessageEnd();
      // A reply without field 0 is reported as MISSING_RESULT instead of returning null.
      if (result.hasSuccess()) {
        return result.success;
      }
      throw new TApplicationException(TApplicationException.MISSING_RESULT, "getNearby failed: unknown result");
    }
    catch (Throwable thrown)
    {
      // Every throwable from the try block leaves unchanged through rethrow, including the
      // TApplicationExceptions thrown above and I/O TExceptions.
      throw rethrow(thrown);
    }
  }

  /**
   * The request carries only the header; receiveGetSetting reads the reply.
   */
  public void sendGetSetting(ApiHeader header) throws TException {
    this.outputProtocol.writeMessageBegin(new org.apache.thrift.protocol.TMessage("getSetting", TMessageType.CALL, ++this.sequenceId));
    GetSettingArgs args = new GetSettingArgs();
    args.setHeader(header);
    args.write(this.outputProtocol);
    this.outputProtocol.writeMessageEnd();
    this.outputProtocol.getTransport().flush();
  }

  /**
   * The header, rId, pageIndex and pageSize are passed through as given; receiveRankingByPage
   * expects the id assigned here.
   */
  public void sendGetRankingByPage(ApiHeader header, int rId, int pageIndex, int pageSize) throws TException {
    this.outputProtocol.writeMessageBegin(new org.apache.thrift.protocol.TMessage("getRankingByPage", TMessageType.CALL, ++this.sequenceId));
    GetRankingByPageArgs args = new GetRankingByPageArgs();
    args.setHeader(header);
    args.setRId(rId);
    args.setPageIndex(pageIndex);
    args.setPageSize(pageSize);
    args.write(this.outputProtocol);
    this.outputProtocol.writeMessageEnd();
    this.outputProtocol.getTransport().flush();
  }

  /**
   * The rIds Vector is handed to GetRankArgs as is, so its elements must be Integer when write
   * runs.
   */
  public void sendGetRank(ApiHeader header, Vector rIds) throws TException {
    this.outputProtocol.writeMessageBegin(new org.apache.thrift.protocol.TMessage("getRank", TMessageType.CALL, ++this.sequenceId));
    GetRankArgs args = new GetRankArgs();
    args.setHeader(header);
    args.setRIds(rIds);
    args.write(this.outputProtocol);
    this.outputProtocol.writeMessageEnd();
    this.outputProtocol.getTransport().flush();
  }

  public void sendSubmit(ApiHeader header, Vector rIds, int score, String longitude, String latitude)
    throws TException
  {
    // Follows the same begin, args, end and flush order as the other send methods, under the name
    // submit.
    this.outputProtocol.writeMessageBegin(new org.apache.thrift.protocol.TMessage("submit", TMessageType.CALL, ++this.sequenceId));
    SubmitArgs args = new SubmitArgs();
    args.setHeader(header);
    args.setRIds(rIds);
    args.setScore(score);
    args.setLongitude(longitude);
    args.setLatitude(latitude);
    args.write(this.outputProtocol);
    this.outputProtocol.writeMessageEnd();
    this.outputProtocol.getTransport().flush();
  }

  /**
   * Follows the same steps as receiveNearby, but decodes a GetRankResult and checks the id against
   * the getRank send.
   */
  public RankResponse receiveRank()
  {
    try
    {
      org.apache.thrift.protocol.TMessage msg = this.inputProtocol.readMessageBegin();

      if (msg.type == TMessageType.EXCEPTION) {
        org.apache.thrift.TApplicationException x = org.apache.thrift.TApplicationException.read(this.inputProtocol);
        this.inputProtocol.readMessageEnd();
        throw x;
      }
      if (msg.seqid != this.sequenceId) {
        throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "getRank failed: out of sequence response");
      }
      GetRankResult result = new GetRankResult();
      result.read(this.inputProtocol);
      this.inputProtocol.readMessageEnd();
      if (result.hasSuccess()) {
        return result.success;
      }
      throw new TApplicationException(TApplicationException.MISSING_RESULT, "getRank failed: unknown result");
    }
    catch (Throwable thrown)
    {
      throw rethrow(thrown);
    }
  }

  /**
   * Follows the same steps, decoding a RankingByPageResult for getRankingByPage.
   */
  public RankingPageResponse receiveRankingByPage() {
    try {
      org.apache.thrift.protocol.TMessage msg = this.inputProtocol.readMessageBegin();

      if (msg.type == TMessageType.EXCEPTION) {
        org.apache.thrift.TApplicationException x = org.apache.thrift.TApplicationException.read(this.inputProtocol);
        this.inputProtocol.readMessageEnd();
        throw x;
      }
      if (msg.seqid != this.sequenceId) {
        throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "getRankingByPage failed: out of sequence response");
      }
      RankingByPageResult result = new RankingByPageResult();
      result.read(this.inputProtocol);
      this.inputProtocol.readMessageEnd();
      if (result.hasSuccess()) {
        return result.success;
      }
      throw new TApplicationException(TApplicationException.MISSING_RESULT, "getRankingByPage failed: unknown result");
    }
    catch (Throwable thrown)
    {
      throw rethrow(thrown);
    }
  }

  /**
   * Follows the same steps, decoding a GetSettingResult whose success value is a GetSettingReply.
   */
  public GetSettingReply receiveGetSetting()
  {
    try
    {
      org.apache.thrift.protocol.TMessage msg = this.inputProtocol.readMessageBegin();

      if (msg.type == TMessageType.EXCEPTION) {
        org.apache.thrift.TApplicationException x = org.apache.thrift.TApplicationException.read(this.inputProtocol);
        this.inputProtocol.readMessageEnd();
        throw x;
      }
      if (msg.seqid != this.sequenceId) {
        throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "getSetting failed: out of sequence response");
      }
      GetSettingResult result = new GetSettingResult();
      result.read(this.inputProtocol);
      this.inputProtocol.readMessageEnd();
      if (result.hasSuccess()) {
        return result.success;
      }
      throw new TApplicationException(TApplicationException.MISSING_RESULT, "getSetting failed: unknown result");
    }
    catch (Throwable thrown)
    {
      throw rethrow(thrown);
    }
  }

  /**
   * Follows the same steps, decoding a SubmitResult whose success value is a SubmitReply.
   */
  public SubmitReply receiveSubmit()
  {
    try
    {
      org.apache.thrift.protocol.TMessage msg = this.inputProtocol.readMessageBegin();

      if (msg.type == TMessageType.EXCEPTION) {
        org.apache.thrift.TApplicationException x = org.apache.thrift.TApplicationException.read(this.inputProtocol);
        this.inputProtocol.readMessageEnd();
        throw x;
      }
      if (msg.seqid != this.sequenceId) {
        throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "submit failed: out of sequence response");
      }
      SubmitResult result = new SubmitResult();
      result.read(this.inputProtocol);
      this.inputProtocol.readMessageEnd();
      if (result.hasSuccess()) {
        return result.success;
      }
      throw new TApplicationException(TApplicationException.MISSING_RESULT, "submit failed: unknown result");
    }
    catch (Throwable thrown)
    {
      throw rethrow(thrown);
    }
  }

  // Rethrows any throwable without the caller having to declare it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
  {
    // The cast to T is erased at run time, so the original throwable is thrown as is. The method
    // never returns, and callers write throw rethrow(...) only so that their own bodies need no
    // return after it.
    throw (T) thrown;
  }
}
