package com.dordaren.clock;

import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/**
 * Runs each test with user.home in a fresh folder, and closes the program's windows after it.
 */
abstract class ProgramTest {
    @TempDir
    Path home;

    @BeforeEach
    void pointHome() {
        System.setProperty("user.home", home.toString());
    }

    @AfterEach
    void closeWindows() throws Exception {
        Ui.closeAll();
    }
}
