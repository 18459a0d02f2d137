/*
 * Checks when an HTML game page may be served from a locally unpacked package. A listing names the
 * app id, page URL, zip URL and version. unpack fills the directory that packageDir gives for that
 * id and version. isReadyAndCurrent then compares what is unpacked against the latest listed
 * version, and buildPagePath turns the web URL into a local file URL.
 */
package app.catalog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.galnofen.aty.opuvu.bean.HtmlFileBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class HtmlPackageManagerTest {
    /**
     * The query string is included so the test can check that it survives the rewrite to a local
     * path.
     */
    private static final String PAGE = "https://pages.invalid/games/slots/index.html?lang=en";

    private static HtmlFileBean listed(String version) {
        HtmlFileBean file = new HtmlFileBean();
        file.setAppid("slots");
        file.setHtmlUrl(PAGE);
        file.setZipurl("https://pages.invalid/slots.zip");
        file.setAppverson(version);
        return file;
    }

    /**
     * Writes a one-entry zip to a temp file, holding a minimal HTML page under the given entry
     * name.
     */
    private static File zipWith(String name) throws Exception {
        File zip = File.createTempFile("package", ".zip");
        ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip));
        out.putNextEntry(new ZipEntry(name));
        out.write("<html></html>".getBytes("UTF-8"));
        out.close();
        return zip;
    }

    @Test
    public void pageOpensFromItsPackageOnlyWhileThePackageIsUnpackedAtTheListedVersion() throws Exception {
        HtmlPackageManager packages = new HtmlPackageManager();
        // The download ends at the hidden request method, so nothing is unpacked
        packages.fetchPackages(RuntimeEnvironment.getApplication(), Collections.singletonList(listed("2")));
        assertFalse(packages.isReadyAndCurrent("slots", PAGE));

        File dir = packages.packageDir("slots", "2");
        // Unpacking straight into the version-2 directory stands in for a finished download.
        packages.unpack(zipWith("index.html").getPath(), dir);
        assertTrue(packages.isReadyAndCurrent("slots", PAGE));
        assertEquals("file://" + new File(dir, "index.html").getPath() + "?lang=en", packages.buildPagePath("slots", PAGE));

        // Listing version 3 makes the unpacked version 2 stale, so the page no longer counts as
        // current.
        packages.fetchPackages(RuntimeEnvironment.getApplication(), Collections.singletonList(listed("3")));
        assertFalse(packages.isReadyAndCurrent("slots", PAGE));
    }
}
