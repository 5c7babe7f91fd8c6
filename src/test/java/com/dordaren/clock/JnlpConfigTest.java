/*
 * Checks that JnlpConfig round-trips a Properties file through the JNLP persistence service, with
 * WebStartHost registered as the service manager stub and keeping its entries as files in a
 * temporary folder. The save and load helpers each open and close a fresh stream through
 * JnlpConfig.openOutput and openInput.
 */
package com.dordaren.clock;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Path;
import java.util.Properties;

import javax.jnlp.ServiceManager;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import webstart.WebStartHost;

class JnlpConfigTest {
    @TempDir
    Path folder;

    private static void save(String key, String value) throws IOException {
        Properties props = new Properties();
        props.setProperty(key, value);
        try (OutputStream out = JnlpConfig.openOutput()) {
            props.store(out, null);
        }
    }

    private static Properties load() throws IOException {
        Properties props = new Properties();
        try (InputStream in = JnlpConfig.openInput()) {
            props.load(in);
        }
        return props;
    }

    @Test
    void whatOpenOutputWroteComesBackThroughOpenInput() throws Exception {
        ServiceManager.setServiceManagerStub(new WebStartHost(folder.toFile()));
        // Before any save no entry exists, and openInput answers null rather than an empty stream.
        assertNull(JnlpConfig.openInput());

        save("clock.digital.fg", "ff006699");
        assertEquals("ff006699", load().getProperty("clock.digital.fg"));
        // A later save replaces the entry's contents.
        save("alarm.count", "1");
        // A size of 1 shows the first key is gone, so the entry holds only the latest save and not
        // an appended copy.
        assertEquals(1, load().size());
        assertEquals("1", load().getProperty("alarm.count"));
    }
}
