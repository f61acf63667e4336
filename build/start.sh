#!/usr/bin/env bash
# Starts the stub server, then the app under Robolectric from its launcher, and prints the screen it reaches.
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -B -q generate-sources
bash stubs/server/run.sh start
trap 'bash stubs/server/run.sh stop' EXIT
mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false 2>&1 | sed "s/\x1b\[[0-9;]*m//g" | grep -E "^(START|SCREEN) |^  " || true
