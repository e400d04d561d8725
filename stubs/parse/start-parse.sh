#!/usr/bin/env bash
# Stands in for the app's Parse server: a private PostgreSQL cluster (fresh each start) and npm
# parse-server with the cloud code in cloud/ and the seed data the app's portal lookup reads.
# Usage: start-parse.sh [start|stop], or start-parse.sh run COMMAND...: runs `npm ci` here if not yet run, starts
# the server unless one answers, runs COMMAND, stops what it started (also when COMMAND fails) and exits as COMMAND.
# Needs Debian's postgresql and curl.
set -Eeuo pipefail
HERE="$(cd "$(dirname "${BASH_SOURCE[0]}")" && pwd)"
RUN="${PARSE_RUN_DIR:-$HERE/run}"
PG_BIN="${PG_BIN:-$(ls -d /usr/lib/postgresql/*/bin | sort -V | tail -1)}"
PG_PORT="${PG_PORT:-55432}"
PARSE_PORT="${PARSE_PORT:-1337}"
APP_ID="${PARSE_APP_ID:-onlinedating}"
MASTER_KEY="${PARSE_MASTER_KEY:-onlinedatingMasterKey}"
URL="http://127.0.0.1:$PARSE_PORT/parse"
AS_PG=(); [ "$(id -u)" = 0 ] && AS_PG=(runuser -u postgres --)

stop() {
  if [ -f "$RUN/parse.pid" ]; then
    pid="$(cat "$RUN/parse.pid")"
    kill "$pid" 2>/dev/null || true
    for _ in $(seq 50); do kill -0 "$pid" 2>/dev/null || break; sleep 0.2; done
    kill -9 "$pid" 2>/dev/null || true
    rm -f "$RUN/parse.pid"
  fi
  if [ -f "$RUN/pg/data/postmaster.pid" ]; then
    "${AS_PG[@]}" "$PG_BIN/pg_ctl" -D "$RUN/pg/data" -m fast -w stop >/dev/null
  fi
}

# Prints the objectId of a master-key REST create: create CLASS JSON
create() {
  curl -sf -X POST "$URL/classes/$1" -H "X-Parse-Application-Id: $APP_ID" \
    -H "X-Parse-Master-Key: $MASTER_KEY" -H 'Content-Type: application/json' -d "$2" \
    | sed -n 's/.*"objectId":"\([^"]*\)".*/\1/p'
}
# Declares columns (name:Type): on Postgres a $ne query, or an $or, on a missing column matches no row
columns() {
  local fields; fields="$(for f in "${@:2}"; do printf '"%s":{"type":"%s"},' "${f%:*}" "${f#*:}"; done)"
  curl -sf -X POST "$URL/schemas/$1" -H "X-Parse-Application-Id: $APP_ID" -H "X-Parse-Master-Key: $MASTER_KEY" \
    -H 'Content-Type: application/json' -d "{\"fields\":{${fields%,}}}" >/dev/null
}
ptr() { echo "{\"__type\":\"Pointer\",\"className\":\"$1\",\"objectId\":\"$2\"}"; }

start() {
  stop
  trap stop ERR
  rm -rf "$RUN" && mkdir -p "$RUN/pg/sock" "$RUN/files"
  [ ${#AS_PG[@]} -gt 0 ] && chown -R postgres "$RUN/pg"
  "${AS_PG[@]}" "$PG_BIN/initdb" -D "$RUN/pg/data" -U parse --auth=trust -E UTF8 --locale=C.UTF-8 --no-sync >"$RUN/initdb.log"
  "${AS_PG[@]}" "$PG_BIN/pg_ctl" -D "$RUN/pg/data" -l "$RUN/pg/pg.log" -w start -o \
    "-p $PG_PORT -k $RUN/pg/sock -c listen_addresses=127.0.0.1 -c fsync=off -c synchronous_commit=off -c full_page_writes=off" >/dev/null
  "$PG_BIN/createdb" -h 127.0.0.1 -p "$PG_PORT" -U parse onlinedating

  cat >"$RUN/config.json" <<EOF
{
  "appId": "$APP_ID",
  "masterKey": "$MASTER_KEY",
  "databaseURI": "postgres://parse@127.0.0.1:$PG_PORT/onlinedating",
  "serverURL": "$URL",
  "publicServerURL": "$URL",
  "host": "127.0.0.1",
  "port": $PARSE_PORT,
  "mountPath": "/parse",
  "cloud": "$HERE/cloud/main.js",
  "filesAdapter": { "module": "@parse/fs-files-adapter", "options": { "filesSubDirectory": "" } },
  "auth": { "facebook": { "module": "$HERE/facebook-auth.js" } },
  "allowClientClassCreation": true,
  "enforcePrivateUsers": false,
  "fileUpload": { "enableForPublic": true, "enableForAnonymousUser": true, "enableForAuthenticatedUser": true },
  "logLevel": "warn"
}
EOF
  # cwd = run folder: the fs files adapter writes to ./files
  (cd "$RUN" && { nohup node "$HERE/node_modules/parse-server/bin/parse-server" config.json >parse.log 2>&1 & echo $! >parse.pid; })
  for _ in $(seq 300); do
    curl -sf "$URL/health" >/dev/null 2>&1 && break
    if ! kill -0 "$(cat "$RUN/parse.pid")" 2>/dev/null; then break; fi
    sleep 0.2
  done
  if ! curl -sf "$URL/health" >/dev/null 2>&1; then
    tail -30 "$RUN/parse.log" >&2; stop; echo "parse-server did not become healthy" >&2; exit 1
  fi

  columns UserInfo sys:Boolean banned:Boolean lastActiveAt:Date
  columns Conversation hidden:Boolean
  columns Photo hidden:Boolean
  columns Message createdOnServerAt:Date
  language="$(create Language '{"code":"es","name":"Español"}')"
  app="$(create App '{"androidIdentifier":"com.fenranex.onlinedating","name":"Online Dating"}')"
  portal="$(create Portal "{\"name\":\"Online Dating\",\"idName\":\"onlinedating\",\"app\":$(ptr App "$app"),\"language\":$(ptr Language "$language"),\"enableUsersOnlineBottomBar\":true,\"enableTotalUsersBottomBar\":true}")"
  curl -sf -X PUT "$URL/classes/App/$app" -H "X-Parse-Application-Id: $APP_ID" -H "X-Parse-Master-Key: $MASTER_KEY" \
    -H 'Content-Type: application/json' -d "{\"defaultPortal\":$(ptr Portal "$portal")}" >/dev/null
  echo "parse-server healthy at $URL/ (app id $APP_ID, portal $portal)"
}

# run COMMAND...: see Usage above
run() {
  [ -d "$HERE/node_modules" ] || (cd "$HERE" && npm ci --no-audit --no-fund)
  if ! curl -sf "$URL/health" >/dev/null 2>&1; then start; trap stop EXIT; fi
  "$@"
}

case "${1:-start}" in
  start) start ;;
  stop) stop ;;
  run) shift; run "$@" ;;
  *) echo "usage: $0 [start|stop|run COMMAND...]" >&2; exit 2 ;;
esac
