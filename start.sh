#!/usr/bin/env bash
# The start command: the backend stand-in on 127.0.0.1:8089, then the app under Robolectric as its
# host (start/AppStart.java). Run the README's build command first.
set -euo pipefail
cd "$(dirname "$0")"
mkdir -p target
java -cp ~/.m2/repository/com/google/code/gson/gson/2.10.1/gson-2.10.1.jar \
  stubs/backend/BackendServer.java 8089 stubs/backend/data.json > target/backend.log 2>&1 &
backend=$!
trap 'kill $backend' EXIT
mvn -q -B test-compile org.codehaus.mojo:exec-maven-plugin:3.1.0:exec -Dexec.executable=java \
  -Dexec.classpathScope=test \
  -Dexec.args="-Drobolectric.usePreinstrumentedJars=false -Djava.library.path=target/native --add-opens java.base/java.io=ALL-UNNAMED -cp %classpath start.AppStart"
