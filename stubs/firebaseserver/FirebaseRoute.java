// Stand-in for the route to Firebase's Installations and Remote Config backend: the start and the
// tests install it as the JVM's URL handler factory, so that the libraries' https requests to
// firebaseinstallations.googleapis.com and firebaseremoteconfig.googleapis.com go to the server
// that the setting firebase.backend.host names (FirebaseServer). Every other request goes the
// JDK's own way.
package firebaseserver;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.util.Set;

public final class FirebaseRoute extends URLStreamHandler {
    private static final Set<String> HOSTS = Set.of("firebaseinstallations.googleapis.com",
            "firebaseremoteconfig.googleapis.com");
    private static boolean installed;

    /** A URL made before the factory is set keeps the JDK's own https handler, which URLs made from it inherit. */
    private final URL jdkHttps;

    private FirebaseRoute(URL jdkHttps) {
        this.jdkHttps = jdkHttps;
    }

    /** Sets the route for https URLs (once a JVM). */
    public static synchronized void install() {
        if (installed) {
            return;
        }
        try {
            FirebaseRoute route = new FirebaseRoute(new URL("https://localhost/"));
            URL.setURLStreamHandlerFactory(protocol -> "https".equals(protocol) ? route : null);
            installed = true;
        } catch (MalformedURLException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    protected URLConnection openConnection(URL url) throws IOException {
        return target(url).openConnection();
    }

    @Override
    protected URLConnection openConnection(URL url, Proxy proxy) throws IOException {
        return target(url).openConnection(proxy);
    }

    @Override
    protected int getDefaultPort() {
        return 443;
    }

    private URL target(URL url) throws MalformedURLException {
        String backend = System.getProperty("firebase.backend.host");
        if (backend != null && HOSTS.contains(url.getHost())) {
            return new URL(backend + url.getFile());
        }
        return new URL(jdkHttps, url.toString());
    }
}
