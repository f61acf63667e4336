#!/usr/bin/env bash
# Builds the app, starts the stub server and runs the tests against it.
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -B -q generate-sources
bash stubs/server/run.sh start
trap 'bash stubs/server/run.sh stop' EXIT
mvn -B test "$@"
