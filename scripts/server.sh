#!/usr/bin/env bash
# Starts the stand-in for the app's backend (not the real server): compiles stubs/server/java into
# target/server-classes and runs it. Arguments are passed to java, e.g.
#   bash scripts/server.sh -Dmovement.checkStatus=1 -Dmovement.latestVersion=1.0.1 -Dmovement.server.port=8090
set -euo pipefail
cd "$(dirname "$0")/.."
mkdir -p target/server-classes
javac -encoding UTF-8 -d target/server-classes $(find stubs/server/java -name '*.java')
exec java "$@" -cp target/server-classes:stubs/server/resources com.project.movement.server.BackendServer
