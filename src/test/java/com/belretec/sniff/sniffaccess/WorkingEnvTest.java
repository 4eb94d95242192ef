/*
 * Checks that working-environment records read their attributes from the configuration table they
 * are built with: a source's owner, directory and remote directory, and a repository's
 * version-control tool. A setter changes what the getter and toString return afterwards. An
 * attribute missing from the table reads as null, and a null third constructor argument is
 * accepted.
 */
package com.belretec.sniff.sniffaccess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Vector;

import org.junit.Test;

public class WorkingEnvTest {

    @Test
    public void recordsKeepConfigurationAttributes() {
        Hashtable lConfig = new Hashtable();
        lConfig.put("Owner", "anna");
        lConfig.put("Directory", "/ws/src");
        lConfig.put("RemoteDirectory", "/remote/src");
        WorkingEnvSource lSource = new WorkingEnvSource(new WorkingEnvPath("/ws"), lConfig, new Vector());
        assertEquals("anna", lSource.getOwner());
        assertEquals("/ws/src", lSource.getDirectory());
        assertEquals("/remote/src", lSource.getRemoteDirectory());
        lSource.setOwner("bert");
        assertEquals("bert", lSource.getOwner());
        String lText = lSource.toString();
        assertTrue(lText, lText.startsWith("{") && lText.endsWith("}"));
        // Hashtable keeps no key order, so the braces are cut off, the text is split at ", " and
        // the pairs are compared as a set.
        assertEquals(new HashSet(Arrays.asList("Owner=bert", "Directory=/ws/src", "RemoteDirectory=/remote/src")),
                new HashSet(Arrays.asList(lText.substring(1, lText.length() - 1).split(", "))));

        Hashtable lRepositoryConfig = new Hashtable();
        lRepositoryConfig.put("VCTool", "RCS");
        WorkingEnvRepository lRepository = new WorkingEnvRepository(new WorkingEnvPath("/ws/repo"), lRepositoryConfig, null);
        assertEquals("RCS", lRepository.getVCTool());
        assertNull(lRepository.getRepository());
        assertEquals("{VCTool=RCS}", lRepository.toString());
        lRepository.setDirectory("/repo");
        assertEquals("/repo", lRepository.getDirectory());
    }
}
