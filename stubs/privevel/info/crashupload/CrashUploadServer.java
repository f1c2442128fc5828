/*
 * Stand-in for the crash-report upload server that the app names (it can't be had here): a small HTTP
 * server on this machine's loopback address that accepts a report POSTed to any path and stores it, one
 * file per upload, in the folder it is given.
 */
package privevel.info.crashupload;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public class CrashUploadServer {
    private final HttpServer server;
    private final File folder;
    private int uploads;

    public CrashUploadServer(File folder) throws IOException {
        this.folder = folder;
        folder.mkdirs();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            int status = 405;
            if ("POST".equals(exchange.getRequestMethod())) {
                try (InputStream in = exchange.getRequestBody()) {
                    store(in.readAllBytes());
                }
                status = 200;
            }
            exchange.sendResponseHeaders(status, -1);
            exchange.close();
        });
        server.start();
    }

    private synchronized void store(byte[] report) throws IOException {
        Files.write(new File(folder, "upload" + (uploads + 1) + ".txt").toPath(), report);
        uploads++;
        notifyAll();
    }

    /** The address to upload to. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/crashreportupload/upload.php";
    }

    /** How many reports were stored so far. */
    public synchronized int count() {
        return uploads;
    }

    /** The text of the n-th stored report (from 1), waiting up to the given time for it to arrive. */
    public synchronized String upload(int n, long waitMillis) throws InterruptedException, IOException {
        long end = System.currentTimeMillis() + waitMillis;
        while (uploads < n && System.currentTimeMillis() < end)
            wait(Math.max(1, end - System.currentTimeMillis()));
        return uploads < n ? null : new String(Files.readAllBytes(new File(folder, "upload" + n + ".txt").toPath()), "UTF-8");
    }

    public void stop() {
        server.stop(0);
    }
}
