package com.weldaza.durgamaa

import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList

/**
 * An HTTP server on this machine for the file host and the video host: serves `files` by path
 * (HEAD and GET), answers 404 for any other path, and records every path with its query.
 */
class LocalHost(private val files: Map<String, ByteArray>) : AutoCloseable {
    val requests = CopyOnWriteArrayList<String>()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    init {
        server.createContext("/") { exchange ->
            val uri = exchange.requestURI
            requests.add(uri.rawPath + (uri.rawQuery?.let { "?$it" } ?: ""))
            val body = files[uri.rawPath]
            if (body == null) {
                exchange.sendResponseHeaders(404, -1)
            } else if (exchange.requestMethod == "HEAD") {
                exchange.sendResponseHeaders(200, -1)
            } else {
                exchange.sendResponseHeaders(200, body.size.toLong())
                exchange.responseBody.use { it.write(body) }
            }
            exchange.close()
        }
        server.start()
    }

    val url: String get() = "http://127.0.0.1:${server.address.port}/"

    override fun close() = server.stop(0)
}
