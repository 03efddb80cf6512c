package com.norritec.newlearntaiyupro

import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import java.net.InetAddress
import java.net.URI

/** The tests' own server, on the address that the build's app.base.url, sub.base.url and statistic.base.url name. */
fun testServer(routes: (RecordedRequest) -> MockResponse?): MockWebServer {
    val port = URI(System.getProperty("app.base.url")).port
    return MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            // A request that the routes map to null gets a 404.
            override fun dispatch(request: RecordedRequest) = routes(request) ?: MockResponse().setResponseCode(404)
        }
        start(InetAddress.getByName("127.0.0.1"), port)
    }
}

fun json(body: String): MockResponse = MockResponse().setHeader("Content-Type", "application/json").setBody(body)
