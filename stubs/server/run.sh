#!/usr/bin/env bash
# Starts/stops the stub server: a stand-in for the app's backend (see stubserver/Server.java).
# Usage: bash stubs/server/run.sh start|stop|restart
set -euo pipefail
DIR="$(cd "$(dirname "${BASH_SOURCE[0]}")" && pwd)"
OUT="$DIR/out"
GSON="${M2_REPO:-$HOME/.m2/repository}/com/google/code/gson/gson/2.8.5/gson-2.8.5.jar"
PIDFILE="$OUT/server.pid"
LOG="$OUT/server.log"
NAMES=$(awk '!/^#/ {for (i = 2; i <= NF; i++) print $i}' "$DIR/../hosts" | sort -u)

running() { [ -f "$PIDFILE" ] && kill -0 "$(cat "$PIDFILE")" 2>/dev/null; }

# True when some stub server (e.g. one started from another checkout) already answers on 127.0.0.1:80.
answering() {
  exec 3<>/dev/tcp/127.0.0.1/80 2>/dev/null || return 1
  printf 'GET /__time HTTP/1.0\r\nHost: app.example\r\n\r\n' >&3
  local reply; reply=$(timeout 3 cat <&3); exec 3<&-
  [[ "$reply" == *'"code":0'* ]]
}

start() {
  if running; then echo "stub server already running (pid $(cat "$PIDFILE"))"; return 0; fi
  [ -f "$GSON" ] || { echo "missing $GSON (download the Maven dependencies first)" >&2; exit 1; }
  mkdir -p "$OUT/classes"
  javac -nowarn -encoding UTF-8 -cp "$GSON" -d "$OUT/classes" "$DIR"/java/stubserver/*.java
  if [ ! -f "$OUT/keystore.jks" ] || [ ! -f "$OUT/truststore.jks" ]; then
    rm -f "$OUT/keystore.jks" "$OUT/truststore.jks" "$OUT/stub.cer"
    SAN=$(for n in $NAMES; do printf 'dns:%s,' "$n"; done)ip:127.0.0.1
    keytool -genkeypair -noprompt -alias stub -keyalg RSA -keysize 2048 -validity 3650 -dname "CN=stub server" \
      -ext "SAN=$SAN" -keystore "$OUT/keystore.jks" -storetype JKS -storepass changeit -keypass changeit >/dev/null 2>&1
    keytool -exportcert -rfc -alias stub -keystore "$OUT/keystore.jks" -storepass changeit -file "$OUT/stub.cer" >/dev/null 2>&1
    keytool -importcert -noprompt -alias stub -file "$OUT/stub.cer" -keystore "$OUT/truststore.jks" -storetype JKS \
      -storepass changeit >/dev/null 2>&1
  fi
  [ -f "$LOG" ] && mv "$LOG" "$LOG.1"
  nohup java -Djava.awt.headless=true -cp "$OUT/classes:$GSON" stubserver.Server "$DIR/seed.json" "$OUT/keystore.jks" \
    >"$LOG" 2>&1 &
  echo $! >"$PIDFILE"
  for _ in $(seq 1 100); do
    if grep -q "listening" "$LOG" 2>/dev/null; then echo "stub server started (pid $(cat "$PIDFILE"))"; return 0; fi
    if ! running; then break; fi
    sleep 0.1
  done
  if answering; then # reuse it, and make this checkout's truststore trust its certificate
    echo "a stub server is already answering on 127.0.0.1:80; using it"; rm -f "$PIDFILE" "$OUT/truststore.jks" "$OUT/keystore.jks"
    keytool -printcert -sslserver 127.0.0.1:443 -rfc >"$OUT/stub.cer" 2>/dev/null
    keytool -importcert -noprompt -alias stub -file "$OUT/stub.cer" -keystore "$OUT/truststore.jks" -storetype JKS \
      -storepass changeit >/dev/null 2>&1
    return 0
  fi
  echo "stub server failed to start; log:" >&2; cat "$LOG" >&2; rm -f "$PIDFILE"; exit 1
}

stop() {
  if running; then kill "$(cat "$PIDFILE")"; echo "stub server stopped"; else echo "stub server not running"; fi
  rm -f "$PIDFILE"
}

case "${1:-}" in
  start) start ;;
  stop) stop ;;
  restart) stop; start ;;
  *) echo "usage: $0 start|stop|restart" >&2; exit 2 ;;
esac
