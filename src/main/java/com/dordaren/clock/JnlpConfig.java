/*
 * Reads and writes config.properties in the Java Web Start persistence store, keyed by the
 * application's code base URL, for when direct file access is denied.
 */
package com.dordaren.clock;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;

import javax.jnlp.BasicService;
import javax.jnlp.FileContents;
import javax.jnlp.PersistenceService;
import javax.jnlp.ServiceManager;
import javax.jnlp.UnavailableServiceException;

public class JnlpConfig {

    /**
     * Missing services are thrown as RuntimeException. A missing entry yields null unless create
     * is set; in that case a 64 KiB entry is created and returned.
     */
    private static FileContents lookupConfigFile(boolean create) throws IOException {
        PersistenceService ps;
        BasicService bs;
        try {
            ps = (PersistenceService) ServiceManager.lookup("javax.jnlp.PersistenceService");
            bs = (BasicService) ServiceManager.lookup("javax.jnlp.BasicService");
        } catch (UnavailableServiceException e) {
            throw new RuntimeException(e);
        }
        if (ps == null || bs == null) {
            throw new RuntimeException();
        }

        URL url;
        try {
            url = new URL(bs.getCodeBase() + "config.properties");
        } catch (MalformedURLException e) {
            throw new RuntimeException(e);
        }

        try {
            return ps.get(url);
        } catch (FileNotFoundException ex) {
            if (create) {
                ps.create(url, 64 * 1024);
                return ps.get(url);
            }
            return null;
        }
    }

    /**
     * Returns null when nothing is stored yet, which Clock.loadConfig treats as no user config.
     */
    public static InputStream openInput() throws IOException {
        FileContents fc = lookupConfigFile(false);
        if (fc == null) {
            return null;
        }
        return fc.getInputStream();
    }

    public static OutputStream openOutput() throws IOException {
        FileContents fc = lookupConfigFile(true);
        // true requests overwriting the existing contents.
        return fc.getOutputStream(true);
    }
}
