/*
 * Replacement of the policy server, which can't be had here: on 127.0.0.1 it answers
 * GET <base>version with the JSON of a data file ({ "number": N }, stubs/policy/server/version.json
 * unless another file is given), read anew on every request. Anything else gets 404.
 * getBaseUrl() is the base URL to hand to PolicyRepositoryImpl.createPolicyRepository.
 */
package policy.server;

import java.io.File;
import java.io.IOException;

import localserver.DataFileServer;

public class PolicyServer extends DataFileServer {
    public static final File DEFAULT_VERSION_FILE = new File("stubs/policy/server/version.json");

    public PolicyServer(File versionFile, int port) throws IOException {
        super(versionFile, port, "version");
    }
}
