/*
 * Shared base for the ranking requests. Each instance builds its own Thrift HTTP client from the
 * yj.rank.url system property, falling back to a built-in endpoint when the property is unset.
 * Subclasses wrap that client in a binary protocol through createProtocol.
 */
package com.branetix.callback.request;

import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.transport.THttpClient;
import org.apache.thrift.transport.TTransportException;
import com.branetix.util.log.YJLog;

abstract class BaseRequest{





    protected THttpClient client = null;

    protected BaseRequest() {
        try {
            // If the URL cannot be parsed, the error is only logged and client stays null.
            client = new THttpClient(System.getProperty("yj.rank.url", "https://rank.api.example/mobileScoreApi"));
        } catch (TTransportException e) {
            YJLog.e("ThriftRequest", "解析URL出错,"+e.getMessage());
        }
    }

    TProtocol createProtocol(THttpClient client) {
        return new TBinaryProtocol(client);
    }

}
