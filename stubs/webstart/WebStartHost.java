/*
 * Stand-in for the Web Start host, for machines where none can run this program (Debian's
 * IcedTea-Web denies a sandboxed app the JNLP API). Not part of the program: it does the host's
 * part and no more. It registers the JNLP services that JnlpConfig looks up, keeping each
 * persistence entry as a file in a folder outside the user's home; it installs a security manager
 * that, as the Web Start sandbox does, denies the program file access under user.home; then it
 * starts the clock. Only the members that JnlpConfig calls do work; the others throw.
 */
package webstart;

import com.dordaren.clock.Clock;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilePermission;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.CodeSource;
import java.security.Permission;
import java.security.Policy;
import java.security.ProtectionDomain;

import javax.jnlp.BasicService;
import javax.jnlp.FileContents;
import javax.jnlp.JNLPRandomAccessFile;
import javax.jnlp.PersistenceService;
import javax.jnlp.ServiceManager;
import javax.jnlp.ServiceManagerStub;
import javax.jnlp.UnavailableServiceException;

public final class WebStartHost implements ServiceManagerStub, BasicService, PersistenceService {
    private static final String BASIC = "javax.jnlp.BasicService";
    private static final String PERSISTENCE = "javax.jnlp.PersistenceService";

    private final File folder;

    public WebStartHost(File folder) {
        this.folder = folder;
    }

    /**
     * Needs -Djava.security.manager=allow, without which Java 17 refuses a security manager.
     */
    public static void main(String... args) {
        File folder = new File(System.getProperty("java.io.tmpdir"), "tickwell-webstart");
        folder.mkdirs();
        ServiceManager.setServiceManagerStub(new WebStartHost(folder));
        Policy.setPolicy(new Sandbox(new File(System.getProperty("user.home")).getAbsolutePath()));
        System.setSecurityManager(new SecurityManager());
        Clock.main(args);
    }

    /**
     * Denies the program's own code file access under the user's home, and allows the rest. As in
     * the sandbox, the platform's privileged code (its font cache, say) is not held back.
     */
    private static final class Sandbox extends Policy {
        private final CodeSource program = Clock.class.getProtectionDomain().getCodeSource();
        private final String home;

        Sandbox(String home) {
            this.home = home;
        }

        @Override
        public boolean implies(ProtectionDomain domain, Permission perm) {
            String name = perm.getName();
            return !(program.equals(domain.getCodeSource()) && perm instanceof FilePermission
                    && (name.equals(home) || name.startsWith(home + File.separator)));
        }
    }

    @Override
    public Object lookup(String name) throws UnavailableServiceException {
        if (BASIC.equals(name) || PERSISTENCE.equals(name)) {
            return this;
        }
        throw new UnavailableServiceException(name);
    }

    @Override
    public String[] getServiceNames() {
        return new String[] {BASIC, PERSISTENCE};
    }

    @Override
    public URL getCodeBase() {
        try {
            return new URL("http://localhost/tickwell/");
        } catch (MalformedURLException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Each entry is the file named after its URL.
     */
    private File entry(URL url) {
        return new File(folder, URLEncoder.encode(url.toString(), StandardCharsets.UTF_8));
    }

    @Override
    public long create(URL url, long maxSize) throws IOException {
        if (!entry(url).createNewFile()) {
            throw new IOException("Entry exists: " + url);
        }
        return maxSize;
    }

    @Override
    public FileContents get(URL url) throws IOException {
        File file = entry(url);
        if (!file.exists()) {
            throw new FileNotFoundException(url.toString());
        }
        return new Entry(file);
    }

    private static final class Entry implements FileContents {
        private final File file;

        Entry(File file) {
            this.file = file;
        }

        @Override
        public InputStream getInputStream() throws IOException {
            return new FileInputStream(file);
        }

        @Override
        public OutputStream getOutputStream(boolean overwrite) throws IOException {
            return new FileOutputStream(file, !overwrite);
        }

        @Override
        public String getName() {
            throw new UnsupportedOperationException();
        }

        @Override
        public long getLength() {
            throw new UnsupportedOperationException();
        }

        @Override
        public boolean canRead() {
            throw new UnsupportedOperationException();
        }

        @Override
        public boolean canWrite() {
            throw new UnsupportedOperationException();
        }

        @Override
        public JNLPRandomAccessFile getRandomAccessFile(String mode) {
            throw new UnsupportedOperationException();
        }

        @Override
        public long getMaxLength() {
            throw new UnsupportedOperationException();
        }

        @Override
        public long setMaxLength(long maxLength) {
            throw new UnsupportedOperationException();
        }
    }

    @Override
    public boolean isOffline() {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean showDocument(URL url) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean isWebBrowserSupported() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void delete(URL url) {
        throw new UnsupportedOperationException();
    }

    @Override
    public String[] getNames(URL url) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int getTag(URL url) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setTag(URL url, int tag) {
        throw new UnsupportedOperationException();
    }
}
