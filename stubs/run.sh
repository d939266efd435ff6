#!/usr/bin/env bash
# Runs a command with the web-service stand-in (stubs/ws_server.py) up on https://127.0.0.1:443.
# Usage: bash stubs/run.sh <command...>    e.g. bash stubs/run.sh mvn test
# Makes under target/stub/: cert.pem/key.pem (self-signed, for planning-info.example and
# api.example), truststore.p12 (password changeit), hosts (for -Djdk.net.hosts.file), and a
# fresh service.db; stops the server when the command ends and exits with its status.
set -u
here="$(cd "$(dirname "${BASH_SOURCE[0]}")" && pwd)"
root="$(dirname "$here")"
out="$root/target/stub"
mkdir -p "$out"

if [ ! -f "$out/cert.pem" ] || [ ! -f "$out/key.pem" ] \
   || ! openssl x509 -checkend 86400 -noout -in "$out/cert.pem" >/dev/null 2>&1; then
  openssl req -x509 -newkey rsa:2048 -nodes -days 30 -subj "/CN=planning-info.example" \
    -addext "subjectAltName=DNS:planning-info.example,DNS:api.example" \
    -keyout "$out/key.pem" -out "$out/cert.pem" >/dev/null 2>&1 || { echo "run.sh: openssl failed" >&2; exit 1; }
  rm -f "$out/truststore.p12"
fi
if [ ! -f "$out/truststore.p12" ]; then
  keytool -importcert -noprompt -alias ws-stand-in -file "$out/cert.pem" \
    -keystore "$out/truststore.p12" -storetype PKCS12 -storepass changeit >/dev/null 2>&1 \
    || { echo "run.sh: keytool failed" >&2; exit 1; }
fi
[ -f "$out/hosts" ] || echo "127.0.0.1 planning-info.example api.example localhost" > "$out/hosts"

python3 "$here/ws_server.py" "$root/src/main/assets/tracuugiadat.sql" "$out/service.db" \
  "$out/cert.pem" "$out/key.pem" > "$out/server.log" 2>&1 &
pid=$!
trap 'kill "$pid" 2>/dev/null; wait "$pid" 2>/dev/null' EXIT

for _ in $(seq 1 40); do
  if ! kill -0 "$pid" 2>/dev/null; then
    echo "run.sh: the stand-in did not start:" >&2; cat "$out/server.log" >&2; exit 1
  fi
  if (exec 3<>/dev/tcp/127.0.0.1/443) 2>/dev/null; then break; fi
  sleep 0.5
done
if ! (exec 3<>/dev/tcp/127.0.0.1/443) 2>/dev/null; then
  echo "run.sh: the stand-in is not answering on 127.0.0.1:443" >&2; cat "$out/server.log" >&2; exit 1
fi

"$@"
exit $?
