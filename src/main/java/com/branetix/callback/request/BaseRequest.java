package com.branetix.callback.request;

import com.branetix.net.rpc.thrift.core.protocol.BinaryProtocol;
import com.branetix.net.rpc.thrift.core.protocol.Protocol;
import com.branetix.net.rpc.thrift.core.transport.HttpTransport;
import com.branetix.transport.thrift.TransportException;
import com.branetix.util.log.YJLog;

abstract class BaseRequest{





    /**
     * Stays null if the URL fails to parse; later requests would then build a protocol over null.
     */
    protected HttpTransport client = null;

    protected BaseRequest() {
        try {
            client = new HttpTransport("https://rank.api.example/mobileScoreApi");
        } catch (TransportException e) {
            YJLog.e("ThriftRequest", "解析URL出错,"+e.getMessage());
        }
    }

    /**
     * Every request in this package talks the binary protocol over the shared HTTP transport.
     */
    Protocol createProtocol(HttpTransport client) {
        return new BinaryProtocol(client);
    }

}
