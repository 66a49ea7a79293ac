#!/bin/sh
# Builds the project and runs the start console (or, with "card", the bottom card's example),
# reading commands from standard input.
set -e
cd "$(dirname "$0")"
mvn -q -DskipTests test-compile process-test-classes dependency:build-classpath -Dmdep.outputFile=target/classpath.txt -Dmdep.includeScope=test </dev/null >&2
main=com.vellaren.adplugin.Start
[ "$1" = card ] && main=com.qq.e.comm.plugin.r.j.CardExample
exec java -Drobolectric.usePreinstrumentedJars=false -Drobolectric.logging.enabled=false \
  -cp "target/test-classes:target/classes:$(cat target/classpath.txt)" org.junit.runner.JUnitCore "$main"
